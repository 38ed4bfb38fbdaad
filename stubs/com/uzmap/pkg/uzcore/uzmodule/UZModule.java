/*
 * Stand-in for the APICloud engine's UZModule, the base class of every module: it keeps the web
 * view the module was built on and gives the Activity that view shows in.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Context context() {
        return webView.getActivity();
    }
}
