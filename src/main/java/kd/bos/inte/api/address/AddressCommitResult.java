package kd.bos.inte.api.address;

/**
 * 地址信息的提交结果
 */
public class AddressCommitResult {
}
