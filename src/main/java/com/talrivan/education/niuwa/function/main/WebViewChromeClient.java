/*
 * Chrome client that feeds the WebView's real load progress into the activity's progress bar.
 */
package com.talrivan.education.niuwa.function.main;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Removing message 0 ends WebViewProgressHandler's rescheduling loop, so real progress
        // takes over from the simulated ticks.
        activity.handler.removeMessages(0);
        if ("".equals(activity.titleButton.getTextView().getText().toString())) {
            activity.setTitleText("");
        }
        // newProgress runs from 0 to 100, matching the bar maximum set in
        // WebViewPageListener.onPageStarted.
        activity.progressBar.setProgress(newProgress);
    }
}
