/*
 * Marks a getter as a collection property; retained at run time for reflection, and
 * collectionItemPropertyType has no default, so each use must name the item type.
 */
package kd.bos.dataentity.entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 集合属性标记，用于集合属性的读取方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CollectionPropertyAttribute {

    Class<?> collectionItemPropertyType();
}
