/*
 * Stand-in for the APICloud engine's UZModuleContext: one JS call of a module method, with its
 * JSON params, and the callbacks that hand their JSON back to the host.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZModuleContext {

    private final UZWebView webView;

    private final String method;

    private final JSONObject params;

    public UZModuleContext(UZWebView webView, String method, JSONObject params) {
        this.webView = webView;
        this.method = method;
        this.params = params;
    }

    public boolean isNull(String name) {
        return params.isNull(name);
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public String optString(String name, String fallback) {
        return params.optString(name, fallback);
    }

    public int optInt(String name) {
        return params.optInt(name);
    }

    public int optInt(String name, int fallback) {
        return params.optInt(name, fallback);
    }

    public long optLong(String name) {
        return params.optLong(name);
    }

    public long optLong(String name, long fallback) {
        return params.optLong(name, fallback);
    }

    public boolean optBoolean(String name) {
        return params.optBoolean(name);
    }

    public boolean optBoolean(String name, boolean fallback) {
        return params.optBoolean(name, fallback);
    }

    public double optDouble(String name) {
        return params.optDouble(name);
    }

    public JSONObject optJSONObject(String name) {
        return params.optJSONObject(name);
    }

    public JSONArray optJSONArray(String name) {
        return params.optJSONArray(name);
    }

    public Context getContext() {
        return webView.getActivity();
    }

    /** fs:// and cache:// lie under the app's files and cache dirs; any other path stays as it is. */
    public String makeRealPath(String path) {
        if (path == null) {
            return null;
        }
        File root;
        String rest;
        if (path.startsWith("fs://")) {
            root = new File(getContext().getFilesDir(), "fs");
            rest = path.substring("fs://".length());
        } else if (path.startsWith("cache://")) {
            root = new File(getContext().getCacheDir(), "cache");
            rest = path.substring("cache://".length());
        } else {
            return path;
        }
        root.mkdirs();
        return new File(root, rest).getPath();
    }

    public void success(JSONObject ret) {
        success(ret, true);
    }

    /**
     * This stub ignores delete and always reaches the host; APICloud drops the JS callback after a
     * call with delete true, so later calls go nowhere.
     */
    public void success(JSONObject ret, boolean delete) {
        webView.getHost().onCallback(method, ret, null);
    }

    public void error(JSONObject ret) {
        error(ret, new JSONObject(), true);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        webView.getHost().onCallback(method, ret, err);
    }
}
