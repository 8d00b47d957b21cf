/*
 * On click, saves the choice fragment's current user result for the parent's row and bean, timed
 * from startTime, then advances with goNext.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class SkipAnswerClickListener implements View.OnClickListener {
    final ChoicePlanReadyCallback parent;
    final long startTime;

    SkipAnswerClickListener(ChoicePlanReadyCallback readyCallback, long startTime) {
        this.parent = readyCallback;
        this.startTime = startTime;
    }

    public void onClick(View v) {
        this.parent.activity.saveAnswer(this.parent.table, this.parent.bean, this.parent.activity.choicePlanHolder.getFragment().getUserResult(), System.currentTimeMillis() - this.startTime);
        this.parent.activity.goNext();
    }
}
