/*
 * Holds views by weak reference in registration order; find reads each view's current ViewIdentity
 * id at lookup time.
 */
package com.dorrobex.dom;

import android.view.View;

import com.dorrobex.dom.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面中带 id 的视图，按 ViewIdentity 的 id 查找
 */
public class ViewRegistry {

    private final List<WeakReference<View>> views = new ArrayList<>();

    public synchronized void register(View view) {
        views.add(new WeakReference<>(view));
    }

    /**
     * The earliest-registered live match wins; collected views are skipped but stay listed.
     */
    public synchronized <T extends View> T find(String id, Class<T> type) {
        for (WeakReference<View> reference : views) {
            View view = reference.get();
            if (view != null && id.equals(ViewUtils.getIdentity(view).getId()) && type.isInstance(view)) {
                return type.cast(view);
            }
        }
        return null;
    }
}
