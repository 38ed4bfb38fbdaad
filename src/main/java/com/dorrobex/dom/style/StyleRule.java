/*
 * Holds one selector's declarations in three layers: plain values, class values from tag-qualified
 * class rules, and per-state values keyed by IndexIterator index. Getters hand out copies, or null
 * when nothing is stored. The package-private indexed gives StyleSheet the live map to write into.
 */
package com.dorrobex.dom.style;

import com.dorrobex.dom.ValueMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 样式表中一个选择器的规则：声明的值，标签限定的类规则的值，以及各状态（见 IndexIterator）的值
 */
public class StyleRule {

    private final ValueMap values = new ValueMap();

    private final ValueMap classValues = new ValueMap();

    private final Map<Integer, ValueMap> indexedValues = new HashMap<>();

    public ValueMap getValues() {
        return values.isEmpty() ? null : values.copy();
    }

    public ValueMap getClassValues() {
        return classValues.isEmpty() ? null : classValues.copy();
    }

    public ValueMap getValue(int index) {
        ValueMap value = indexedValues.get(index);
        return value == null ? null : value.copy();
    }

    /** 加入另一条规则的值（asClassValues 时作为类值），后加入的覆盖先前的同名值 */
    void add(StyleRule other, boolean asClassValues) {
        // From other, only the plain values and the state values are taken, not its class values;
        // same names overwrite what is already here.
        overlay(asClassValues ? classValues : values, other.values);
        for (Map.Entry<Integer, ValueMap> entry : other.indexedValues.entrySet()) {
            overlay(indexed(entry.getKey()), entry.getValue());
        }
    }

    /** 无状态（index 为 -1）或某一状态下的值，可写入 */
    ValueMap indexed(int index) {
        if (index < 0) {
            return values;
        }
        ValueMap value = indexedValues.get(index);
        if (value == null) {
            value = new ValueMap();
            indexedValues.put(index, value);
        }
        return value;
    }

    /**
     * Iterates a key snapshot and puts each value, so later values win, and target may be the same
     * map as values.
     */
    static void overlay(ValueMap target, ValueMap values) {
        for (String key : values.keys()) {
            target.put(key, values.get(key));
        }
    }
}
