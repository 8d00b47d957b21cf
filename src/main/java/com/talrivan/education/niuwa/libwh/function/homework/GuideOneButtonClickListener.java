/*
 * Moves the normal-homework guide from its first page to its second within the same activity, with
 * no tracking and no new screen.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

/**
 * Page one's button leads on to page two of the guide.
 */
class GuideOneButtonClickListener implements View.OnClickListener {
    final GuideForNormalHomeworkActivity activity;

    GuideOneButtonClickListener(GuideForNormalHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showGuideTwo();
    }
}
