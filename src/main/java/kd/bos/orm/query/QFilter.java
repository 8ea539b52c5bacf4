package kd.bos.orm.query;

/**
 * 查询过滤条件
 */
public class QFilter {
}
