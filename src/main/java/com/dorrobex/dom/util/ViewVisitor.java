/*
 * Walks a view tree depth-first, calling the callback on a view before its children. Matching uses
 * Class.isInstance, so subclasses of the type are visited too.
 */
package com.dorrobex.dom.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 遍历视图及其全部子视图，回调其中指定类型的视图
 */
public class ViewVisitor {

    public abstract static class ViewCallback<T> {

        private final Class<T> type;

        public ViewCallback(Class<T> type) {
            this.type = type;
        }

        public abstract void visit(T view);
    }

    public static <T> void visit(View view, ViewCallback<T> callback) {
        if (callback.type.isInstance(view)) {
            callback.visit(callback.type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // getChildCount is read on each pass, so children that the callback adds or removes
            // change the loop.
            for (int i = 0; i < group.getChildCount(); i++) {
                visit(group.getChildAt(i), callback);
            }
        }
    }
}
