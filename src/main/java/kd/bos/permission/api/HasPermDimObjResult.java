/*
 * A flag for access to every dimension object, plus the ids of the permitted objects.
 */
package kd.bos.permission.api;

import java.util.List;

/**
 * 有权限的维度对象
 */
public interface HasPermDimObjResult {

    boolean hasAllDimObjPerm();

    List<Long> getHasPermDimObjs();
}
