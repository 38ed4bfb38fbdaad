package com.dorrobex.dom.view.widget.base;

/**
 * 不能被放入其他父容器的视图
 */
public interface NonAttributable {
}
