/*
 * Any non-null tapmode value, even the string "false", makes the view clickable; a missing tapmode
 * leaves clickability as it was.
 */
package com.dorrobex.dom.attr;

import android.view.View;

import com.dorrobex.dom.RuntimeContext;
import com.dorrobex.dom.ValueMap;

/**
 * tapmode：视图响应点按
 */
public class TapModeHandler extends AttributeHandler {

    public TapModeHandler(RuntimeContext ctx) {
        super(ctx);
    }

    @Override
    public ValueMap apply(View view, ValueMap values) {
        if (values.get("tapmode") != null) {
            view.setClickable(true);
        }
        return without(values, "tapmode");
    }
}
