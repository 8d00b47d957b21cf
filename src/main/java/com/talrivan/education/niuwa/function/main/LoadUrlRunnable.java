/*
 * Task that makes the activity's WebView load the URL held in the activity's url field, read when
 * it runs.
 */
package com.talrivan.education.niuwa.function.main;

class LoadUrlRunnable implements Runnable {
    final WebViewActivity activity;

    LoadUrlRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(activity.url);
    }
}
