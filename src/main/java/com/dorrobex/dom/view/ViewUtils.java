/*
 * Attaches a ViewIdentity to any View through a static WeakHashMap and creates it on first access,
 * so each helper here works on views that never had one. An entry goes away once its view is
 * garbage collected.
 */
package com.dorrobex.dom.view;

import android.view.View;

import com.dorrobex.dom.ValueMap;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 视图的身份信息，保存在视图之外，随视图回收
 */
public class ViewUtils {

    private static final Map<View, ViewIdentity> identities = new WeakHashMap<>();

    /**
     * Synchronized because WeakHashMap is not thread-safe; the returned identity is never null.
     */
    public static synchronized ViewIdentity getIdentity(View view) {
        ViewIdentity identity = identities.get(view);
        if (identity == null) {
            identity = new ViewIdentity();
            identities.put(view, identity);
        }
        return identity;
    }

    /** 设置过的标签名，否则为视图的类名 */
    public static String getTagName(View view) {
        String tagName = getIdentity(view).getTagName();
        // An untagged FrameLayout gives "FrameLayout".
        return tagName != null ? tagName : view.getClass().getSimpleName();
    }

    public static void setName(View view, String name) {
        getIdentity(view).setName(name);
    }

    public static void setData(View view, String key, Object value) {
        getIdentity(view).getData().put(key, value);
    }

    public static void setScope(View view, String scope) {
        getIdentity(view).getScopes().add(scope);
    }

    public static void setElements(View view, ValueMap elements) {
        getIdentity(view).setElements(elements);
    }
}
