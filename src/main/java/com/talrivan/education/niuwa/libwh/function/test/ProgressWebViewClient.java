/*
 * WebViewClient tied to a ProgressWebView that overrides no callback, so every callback keeps its
 * default behaviour.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.webkit.WebViewClient;

class ProgressWebViewClient extends WebViewClient {
    final ProgressWebView webView;

    ProgressWebViewClient(ProgressWebView progresswebview) {
        super();
        webView = progresswebview;
    }
}
