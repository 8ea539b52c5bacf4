package kd.bos.mservice.result;

/**
 * 服务调用结果
 */
public class ApiResult {
}
