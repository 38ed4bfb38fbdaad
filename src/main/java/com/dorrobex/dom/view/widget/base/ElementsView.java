/*
 * Receives the child-element attributes as one ValueMap through setElements.
 */
package com.dorrobex.dom.view.widget.base;

import com.dorrobex.dom.ValueMap;

/**
 * 加入父容器时接收子元素的视图
 */
public interface ElementsView {

    void setElements(ValueMap elements);
}
