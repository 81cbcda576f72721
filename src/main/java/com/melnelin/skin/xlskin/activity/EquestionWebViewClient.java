/*
 * WebView client for the Equestion screen. It loads every requested URL back into the same WebView
 * and returns true, so links stay in this view instead of going to another app.
 */
package com.melnelin.skin.xlskin.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class EquestionWebViewClient extends WebViewClient {
    final EquestionActivity activity;

    EquestionWebViewClient(EquestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
