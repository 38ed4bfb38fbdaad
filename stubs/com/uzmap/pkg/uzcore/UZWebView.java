/*
 * Stand-in for the APICloud engine's UZWebView, which can't be had here. It holds only what the
 * modules and the example host need: the Activity the page shows in, and the host that receives
 * every callback a module makes.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;

import org.json.JSONObject;

public class UZWebView {

    /** Receives each callback: the jsmethod name, its ret JSON, and err (null on success). */
    public interface Host {
        void onCallback(String method, JSONObject ret, JSONObject err);
    }

    private final Activity activity;

    private final Host host;

    public UZWebView(Activity activity, Host host) {
        this.activity = activity;
        this.host = host;
    }

    public Activity getActivity() {
        return activity;
    }

    public Host getHost() {
        return host;
    }
}
