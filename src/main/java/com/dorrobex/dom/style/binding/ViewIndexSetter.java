/*
 * Stores per-state style values on a view's identity and, when the view is disabled, applies the
 * ones whose state matches through StyleHandler.
 */
package com.dorrobex.dom.style.binding;

import android.view.View;

import com.dorrobex.dom.RuntimeContext;
import com.dorrobex.dom.ValueMap;
import com.dorrobex.dom.attr.StyleHandler;
import com.dorrobex.dom.view.ViewUtils;

/**
 * 把样式规则中各状态的值绑定到视图上，并在视图进入该状态时应用
 */
public class ViewIndexSetter {

    public static void set(View view, int index, ValueMap value) {
        ViewUtils.getIdentity(view).setStateValues(index, value);
    }

    /** 设置视图是否可用；禁用时应用视图在 stateId 状态下的样式 */
    public static void setEnabled(RuntimeContext context, View view, boolean disable, int stateId) {
        view.setEnabled(!disable);
        // Enabling only flips the flag; values applied while disabled, such as alpha, are not
        // undone here.
        if (!disable) {
            return;
        }
        for (int index = 0; index < IndexIterator.STATE_IDS.length; index++) {
            ValueMap values = ViewUtils.getIdentity(view).getStateValues(index);
            // With stateId -android.R.attr.state_enabled, index 0 matches, so a stored "opacity:
            // 0.5" sets alpha 0.5.
            if (IndexIterator.STATE_IDS[index] == stateId && values != null) {
                new StyleHandler(context).apply(view, values.copy());
            }
        }
    }
}
