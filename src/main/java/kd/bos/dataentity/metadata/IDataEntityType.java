package kd.bos.dataentity.metadata;

/**
 * 实体元数据类型
 */
public interface IDataEntityType {
}
