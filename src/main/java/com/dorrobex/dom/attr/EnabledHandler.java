/*
 * Only drops enabled and disabled from what it passes on; this method leaves the view itself
 * unchanged.
 */
package com.dorrobex.dom.attr;

import android.view.View;

import com.dorrobex.dom.RuntimeContext;
import com.dorrobex.dom.ValueMap;

/**
 * enabled、disabled：可用状态已设置到视图及其子视图上，从余下的属性中去掉
 */
public class EnabledHandler extends AttributeHandler {

    public EnabledHandler(RuntimeContext ctx) {
        super(ctx);
    }

    @Override
    public ValueMap apply(View view, ValueMap values) {
        return without(values, "enabled", "disabled");
    }
}
