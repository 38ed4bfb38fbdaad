/*
 * Implementers take themselves off the page in detach, with no parent involved.
 */
package com.dorrobex.dom.view.widget.base;

/**
 * 没有父容器时也能从页面上脱离的视图
 */
public interface DetachableView {

    void detach();
}
