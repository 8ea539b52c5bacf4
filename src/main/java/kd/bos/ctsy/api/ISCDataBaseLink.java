package kd.bos.ctsy.api;

/**
 * 迭代环境分发任务下发数据的环境
 */
public class ISCDataBaseLink {
}
