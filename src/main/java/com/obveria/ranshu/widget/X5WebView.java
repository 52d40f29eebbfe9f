/*
 * Wraps the X5 WebView so the app's pages get JavaScript, DOM storage and database support through
 * one call made after construction.
 */
package com.obveria.ranshu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * Tencent X5 WebView with the settings the app's web pages need. initWebViewSettingsForCache
 * turns on JavaScript (the pages call the app through addJavascriptInterface) and DOM storage and
 * the database (the pages keep local data, which WebBrowseActivity clears with clearLocal()), and
 * keeps the default cache mode, which uses the HTTP cache while it is valid.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The constructor applies none of these, so an instance that never gets this call runs with
     * the SDK's default settings.
     */
    public void initWebViewSettingsForCache() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
    }
}
