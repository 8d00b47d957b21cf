/*
 * Adapts WebViewClient to a WebPageListener. Each overridden WebView callback first runs the
 * default WebViewClient behavior, where there is one, and then passes the same arguments to the
 * single listener given at construction.
 */
package com.talrivan.education.niuwa.libwh.function.test.html5.client;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrivan.education.niuwa.libwh.function.test.html5.listener.WebPageListener;

/**
 * 把 WebView 的页面事件转发给 WebPageListener
 */
public class HybridWebViewClient extends WebViewClient {
    /**
     * Must be non-null, since every callback dereferences it without a check.
     */
    private final WebPageListener listener;

    public HybridWebViewClient(WebPageListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The listener's return value goes straight back to the WebView, so returning true stops
        // the WebView from loading the url itself.
        return listener.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        listener.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        listener.onReceivedError(view, request, error);
    }
}
