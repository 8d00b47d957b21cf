/*
 * Page callbacks for the WebView activity. A page start shows the progress bar and resets it to 0
 * of 100. A page finish fills the bar and schedules HideProgressRunnable to hide it. A load error
 * shows an error message and sets the title.
 */
package com.talrivan.education.niuwa.function.main;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.education.niuwa.libwh.function.test.html5.listener.WebPageListener;

class WebViewPageListener implements WebPageListener {
    final WebViewActivity activity;

    WebViewPageListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself instead of handing it off.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        //显示加载进度条
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(0);
        // Max 100 matches the 0 to 100 progress range that WebViewChromeClient passes on.
        activity.progressBar.setMax(100);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The bar is filled first, so it shows complete during the 200 delay before
        // HideProgressRunnable hides it.
        activity.progressBar.setProgress(100);
        //关闭加载中对话框
        MainThread.postDelayed2(new HideProgressRunnable(this), 200);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        ErrorDisplayUtils.showError("");
        activity.setTitleText("");
    }
}
