/*
 * Stores tagName on the view's identity, where ViewUtils.getTagName prefers it over the view's
 * simple class name; other attributes pass through.
 */
package com.dorrobex.dom.attr;

import android.view.View;

import com.dorrobex.dom.RuntimeContext;
import com.dorrobex.dom.ValueMap;

/**
 * tagName：记下视图的标签名
 */
public class ElementHandler extends AttributeHandler {

    public ElementHandler(RuntimeContext ctx) {
        super(ctx);
    }

    @Override
    public ValueMap apply(View view, ValueMap values) {
        String tagName = values.getString("tagName");
        if (tagName != null) {
            viewStateOf(view).setTagName(tagName);
        }
        return without(values, "tagName");
    }
}
