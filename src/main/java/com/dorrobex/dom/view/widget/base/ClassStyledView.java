package com.dorrobex.dom.view.widget.base;

/**
 * 按标签限定的类规则（如 button.red）设置外观的视图
 */
public interface ClassStyledView {
}
