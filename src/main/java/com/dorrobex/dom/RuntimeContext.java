/*
 * Bundles a page's StyleSheet with a ViewRegistry created per context; handlers reach both through
 * the runtimeContext they are built with.
 */
package com.dorrobex.dom;

import com.dorrobex.dom.style.StyleSheet;

/**
 * 页面的运行环境：样式表和已登记的视图
 */
public class RuntimeContext {

    private final StyleSheet styleSheet;

    private final ViewRegistry views = new ViewRegistry();

    public RuntimeContext(StyleSheet styleSheet) {
        this.styleSheet = styleSheet;
    }

    public StyleSheet getStyleSheet() {
        return styleSheet;
    }

    public ViewRegistry getViews() {
        return views;
    }
}
