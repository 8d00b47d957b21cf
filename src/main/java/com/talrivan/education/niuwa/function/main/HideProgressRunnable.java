/*
 * Deferred task that hides the WebView activity's progress bar and dismisses its progress dialog
 * after WebViewPageListener reports a finished page load.
 */
package com.talrivan.education.niuwa.function.main;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;

class HideProgressRunnable implements Runnable {
    final WebViewPageListener pageListener;

    HideProgressRunnable(WebViewPageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the bar's layout space, unlike GONE.
        pageListener.activity.progressBar.setVisibility(View.INVISIBLE);
        ProgressDialogManager.dismiss(pageListener.activity);
    }
}
