/*
 * Applies background-color through Color.parseColor and opacity as the view's alpha, then consumes
 * both along with style.
 */
package com.dorrobex.dom.attr;

import android.graphics.Color;
import android.view.View;

import com.dorrobex.dom.RuntimeContext;
import com.dorrobex.dom.ValueMap;

/**
 * 样式：background-color 和 opacity 应用到视图上；style 属性本身已由 ViewAttributes 展开
 */
public class StyleHandler extends AttributeHandler {

    public StyleHandler(RuntimeContext ctx) {
        super(ctx);
    }

    @Override
    public ValueMap apply(View view, ValueMap values) {
        String color = values.getString("background-color");
        if (color != null) {
            // Color.parseColor throws IllegalArgumentException for a value it cannot parse;
            // "#3366cc" parses.
            view.setBackgroundColor(Color.parseColor(color));
        }
        String opacity = values.getString("opacity");
        if (opacity != null) {
            // "0.5" gives alpha 0.5; a non-numeric value throws NumberFormatException.
            view.setAlpha(Float.parseFloat(opacity));
        }
        return without(values, "style", "background-color", "opacity");
    }
}
