/*
 * Long-press handler that runs the page's JavaScript function callAlert in the WebView.
 */
package com.talrivan.education.niuwa.function.main;

import android.view.View;

class WebViewLongClickListener implements View.OnLongClickListener {
    final WebViewActivity activity;

    WebViewLongClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.webView.loadUrl("javascript:callAlert()");
        // Returning true consumes the long press, so no other long-click handling follows.
        return true;
    }
}
