/*
 * Runtime-visible marker for a simple property getter; both members have defaults, so it can be
 * written bare, as on FilterValue.getValue, which then is not a primary key.
 */
package kd.bos.dataentity.entity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 简单属性标记，用于属性的读取方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SimplePropertyAttribute {

    String name() default "";

    boolean isPrimaryKey() default false;
}
