/*
 * Handler that fakes gradual load progress: each message adds 1 to the activity's state, shows it
 * on the bar and resends itself after 750 ms, until state passes 80.
 */
package com.talrivan.education.niuwa.function.main;

import android.os.Handler;
import android.os.Message;

class WebViewProgressHandler extends Handler {
    final WebViewActivity activity;

    WebViewProgressHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.setTitleText("");
        activity.state += 1;
        // Example: state 80 becomes 81, which stops the loop, so this handler never shows the bar
        // above 80.
        if (activity.state > 80) {
            activity.handler.removeMessages(0);
        } else {
            activity.progressBar.setProgress(activity.state);
            activity.handler.sendEmptyMessageDelayed(0, 750);
        }
    }
}
