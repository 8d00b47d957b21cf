/*
 * On a tap, it hands a NewPreviewLoadTask to the activity's saveThenRun, so sharing the unit runs
 * through that method rather than directly.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

class NewPreviewLoadClickListener implements View.OnClickListener {
    final NewChinesePreviewListenActivity activity;

    NewPreviewLoadClickListener(NewChinesePreviewListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveThenRun(new NewPreviewLoadTask(this));
    }
}
