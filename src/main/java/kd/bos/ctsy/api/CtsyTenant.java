package kd.bos.ctsy.api;

/**
 * 公共数据域的租户
 */
public class CtsyTenant {
}
