package kd.bos.permission.api;

/**
 * 数据权限结果
 */
public class DataPermissionResult {
}
