package kd.bos.inte.api.address;

/**
 * 地址配置信息
 */
public class AddressConfigInfo {
}
