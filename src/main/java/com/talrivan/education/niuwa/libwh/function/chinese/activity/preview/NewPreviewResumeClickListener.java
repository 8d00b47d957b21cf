/*
 * Forwards a resume button tap to the activity's listen fragment as onResumeClick, and ignores the
 * tap while listenFragment is null.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

class NewPreviewResumeClickListener implements View.OnClickListener {
    final NewChinesePreviewListenActivity activity;

    NewPreviewResumeClickListener(NewChinesePreviewListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.listenFragment != null)
            activity.listenFragment.onResumeClick();
    }
}
