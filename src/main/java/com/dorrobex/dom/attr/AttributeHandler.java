/*
 * Base for attribute handlers: each takes an attribute set, acts on the view or its ViewIdentity,
 * and returns what it did not consume for the next handler.
 */
package com.dorrobex.dom.attr;

import android.view.View;

import com.dorrobex.dom.RuntimeContext;
import com.dorrobex.dom.ValueMap;
import com.dorrobex.dom.style.StyleRule;
import com.dorrobex.dom.view.ViewIdentity;
import com.dorrobex.dom.view.ViewUtils;

/**
 * 属性处理器：把能处理的属性应用到视图上，返回余下的属性（没有时可为 null）
 */
public abstract class AttributeHandler {

    protected final RuntimeContext runtimeContext;

    public AttributeHandler(RuntimeContext runtimeContext) {
        this.runtimeContext = runtimeContext;
    }

    public abstract ValueMap apply(View view, ValueMap values);

    protected ViewIdentity viewStateOf(View view) {
        return ViewUtils.getIdentity(view);
    }

    /** 全部视图的默认样式：样式表中 * 规则的值 */
    protected ValueMap getDefaults() {
        StyleRule rule = runtimeContext.getStyleSheet().findByTag("*", null);
        ValueMap defaults = rule == null ? null : rule.getValues();
        // getValues already hands out a copy, or null for an empty rule, so callers always get a
        // map they may change.
        return defaults != null ? defaults : new ValueMap();
    }

    /** 去掉已处理属性后的副本 */
    protected static ValueMap without(ValueMap values, String... names) {
        // Works on a copy so the caller's map is left as it was; names that are absent are
        // ignored.
        ValueMap rest = values.copy();
        for (String name : names) {
            rest.remove(name);
        }
        return rest;
    }
}
