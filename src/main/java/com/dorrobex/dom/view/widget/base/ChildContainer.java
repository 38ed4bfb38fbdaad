/*
 * Lets a container decide how child views are removed and counted.
 */
package com.dorrobex.dom.view.widget.base;

import android.view.View;

/**
 * 自己管理子视图的容器：子视图的移除和数量由容器决定
 */
public interface ChildContainer {

    void removeView(View view);

    int getCount();
}
