/*
 * An ActionListener that, when run, calls addToPlan on the activity it was built with, and does
 * nothing else.
 */
package com.talrivan.education.niuwa.libwh.function.recite;

import com.lorvavik.util.ActionListener;

class ActivityRefreshTask implements ActionListener {
    final EnglishReciteBookPreTrainActivity activity;

    ActivityRefreshTask(EnglishReciteBookPreTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.addToPlan();
    }
}
