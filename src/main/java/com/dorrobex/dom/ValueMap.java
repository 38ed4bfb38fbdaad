/*
 * Keeps attributes in insertion order in a LinkedHashMap. getString, getInteger and getMap convert
 * on read and give null or a default when a value is missing or not of the wanted kind. copy lets
 * a handler change a map without touching the caller's.
 */
package com.dorrobex.dom;

import com.deepe.common.convert.BooleanParser;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 有序的属性集：属性名到属性值（字符串、数字、布尔值或嵌套的 ValueMap）
 */
public class ValueMap {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String name) {
        return values.get(name);
    }

    public String getString(String name) {
        Object value = values.get(name);
        return value == null ? null : value.toString();
    }

    /**
     * A Number is truncated by intValue, so 2.9 gives 2; other values are trimmed and parsed, so "
     * 12 " gives 12, while null or "abc" give defaultValue.
     */
    public int getInteger(String name, int defaultValue) {
        Object value = values.get(name);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public ValueMap getMap(String name) {
        Object value = values.get(name);
        return value instanceof ValueMap ? (ValueMap) value : null;
    }

    public Boolean getBoolean(String name) {
        return BooleanParser.parse(values.get(name));
    }

    /** 属性名的快照，遍历时可以修改本集合 */
    public Set<String> keys() {
        return new LinkedHashSet<>(values.keySet());
    }

    /**
     * Shallow: nested ValueMaps are shared with this map.
     */
    public ValueMap copy() {
        ValueMap copy = new ValueMap();
        copy.values.putAll(values);
        return copy;
    }

    /** 合并另一个属性集中本集合还没有的属性，已有的属性保持不变 */
    public void merge(ValueMap other) {
        if (other != null) {
            for (Map.Entry<String, Object> entry : other.values.entrySet()) {
                // putIfAbsent also fills a name mapped to null, so a null here is replaced by
                // other's value.
                values.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
    }

    public ValueMap put(String name, Object value) {
        // Re-putting an existing name replaces the value but keeps the name's original place in
        // the order.
        values.put(name, value);
        return this;
    }

    public void remove(String name) {
        values.remove(name);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
