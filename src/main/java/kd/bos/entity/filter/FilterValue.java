/*
 * Holds one filter value, compared and hashed by that value alone.
 */
package kd.bos.entity.filter;

import java.util.Objects;

import kd.bos.dataentity.entity.SimplePropertyAttribute;
import kd.sdk.annotation.SdkPublic;

/**
 * 过滤条件值
 */
@SdkPublic
public class FilterValue {
    private Object value;

    public FilterValue() {
    }

    public FilterValue(Object value) {
        this.value = value;
    }

    @SimplePropertyAttribute
    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The getClass test means an instance of a subclass never equals a plain FilterValue.
        if (o == null || getClass() != o.getClass())
            return false;
        // Objects.equals counts two nulls as equal, and the boxed types must match: Long 7 and
        // Integer 7 are not equal.
        return Objects.equals(value, ((FilterValue) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
