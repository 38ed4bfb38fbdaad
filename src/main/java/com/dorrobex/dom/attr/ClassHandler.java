/*
 * Splits the class attribute on whitespace into the view's class names, so " card  big " becomes
 * ["card", "big"]; without a class attribute, the stored names stay.
 */
package com.dorrobex.dom.attr;

import android.view.View;

import com.dorrobex.dom.RuntimeContext;
import com.dorrobex.dom.ValueMap;
import com.dorrobex.dom.style.StringSplitter;

/**
 * class：记下视图的类名
 */
public class ClassHandler extends AttributeHandler {

    public ClassHandler(RuntimeContext ctx) {
        super(ctx);
    }

    @Override
    public ValueMap apply(View view, ValueMap values) {
        String className = values.getString("class");
        if (className != null) {
            viewStateOf(view).setClassNames(StringSplitter.split(className));
        }
        return without(values, "class");
    }
}
