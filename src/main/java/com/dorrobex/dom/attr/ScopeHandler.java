/*
 * Drops each attribute whose name starts with "scope", case-sensitively: "scope" and "scopeName"
 * go, but "Scope" stays. It walks a key snapshot while removing from a copy.
 */
package com.dorrobex.dom.attr;

import android.view.View;

import com.dorrobex.dom.RuntimeContext;
import com.dorrobex.dom.ValueMap;

/**
 * scope*：作用域已记在视图上，从余下的属性中去掉
 */
public class ScopeHandler extends AttributeHandler {

    public ScopeHandler(RuntimeContext ctx) {
        super(ctx);
    }

    @Override
    public ValueMap apply(View view, ValueMap values) {
        ValueMap rest = values.copy();
        for (String name : values.keys()) {
            if (name.startsWith("scope")) {
                rest.remove(name);
            }
        }
        return rest;
    }
}
