/*
 * Registers the view whenever a non-empty id is given, leaving the identity's id unchanged; each
 * such call adds another registry entry for the view.
 */
package com.dorrobex.dom.attr;

import android.view.View;

import com.dorrobex.dom.RuntimeContext;
import com.dorrobex.dom.ValueMap;

/**
 * id：把视图登记到页面，之后可按 id 找到
 */
public class IdHandler extends AttributeHandler {

    public IdHandler(RuntimeContext ctx) {
        super(ctx);
    }

    @Override
    public ValueMap apply(View view, ValueMap values) {
        String id = values.getString("id");
        if (id != null && !id.isEmpty()) {
            runtimeContext.getViews().register(view);
        }
        return without(values, "id");
    }
}
