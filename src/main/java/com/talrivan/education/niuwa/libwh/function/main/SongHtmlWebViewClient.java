/*
 * Tells the song page activity when a page has finished loading.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SongHtmlWebViewClient extends WebViewClient {

    final SongHtmlActivity activity;

    SongHtmlWebViewClient(SongHtmlActivity songhtmlactivity) {
        super();
        activity = songhtmlactivity;
    }

    /**
     * After the base onPageFinished runs, onWebViewReady receives the activity's own webView field
     * rather than the webview argument.
     */
    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        activity.onWebViewReady(activity.webView);
    }
}
