/*
 * Back button handler for the WebView screen that hides the soft keyboard from the window's decor
 * view, then runs the activity's normal back handling.
 */
package com.talrivan.education.niuwa.function.main;

import android.view.View;

import com.selnedor.android.util.ActivityUtils;

class WebViewBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.KeyboardUtil.hideKeyboard(activity.getWindow().getDecorView());
        activity.onBackPressed();
    }
}
