/*
 * Property bag keyed by name: set overwrites any earlier value, and getString gives the value's
 * toString, or null when the name is missing or holds null.
 */
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态实体数据：按属性名存取的值
 */
public class DynamicObject {

    private final Map<String, Object> values = new HashMap<>();

    public String getString(String name) {
        Object value = values.get(name);
        return value == null ? null : value.toString();
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }
}
