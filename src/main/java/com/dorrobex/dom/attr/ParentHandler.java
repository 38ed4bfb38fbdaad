/*
 * Consumes parent, index and elements without acting on the view, so they do not reach later
 * handlers through this result.
 */
package com.dorrobex.dom.attr;

import android.view.View;

import com.dorrobex.dom.RuntimeContext;
import com.dorrobex.dom.ValueMap;

/**
 * parent 及其 index、elements：没有 parent 时的位置和子元素属性不再向后传
 */
public class ParentHandler extends AttributeHandler {

    public ParentHandler(RuntimeContext ctx) {
        super(ctx);
    }

    @Override
    public ValueMap apply(View view, ValueMap values) {
        return without(values, "parent", "index", "elements");
    }
}
