/*
 * Lets an entity carry, set and read back an ISV marker string.
 */
package kd.bos.entity;

/**
 * 标记一个实体是三方(ISV)实体
 * 添加这个接口，才能在多系统合并场景中标记三方独有的实体
 * 支持该接口，需要给实体添加一个ISV字段，用以记录stdId标志
 */
public interface IIsvFlag {

  void setIsv(String stdId);

  String getIsv();

}
