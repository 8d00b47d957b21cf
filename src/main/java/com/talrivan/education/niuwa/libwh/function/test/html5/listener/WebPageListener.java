/*
 * Receives the page events that HybridWebViewClient forwards, with the WebViewClient argument
 * lists unchanged.
 */
package com.talrivan.education.niuwa.libwh.function.test.html5.listener;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * 网页加载过程的回调，由 HybridWebViewClient 转发
 */
public interface WebPageListener {
    /**
     * The returned boolean is handed back to the WebView as its own override decision.
     */
    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
}
