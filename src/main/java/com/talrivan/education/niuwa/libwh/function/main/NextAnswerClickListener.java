/*
 * On click, saves the answer built by the fill fragment for the parent's row and bean, timed from
 * startTime, then advances the chain with goNext. The order keeps the answer tied to the node
 * being left.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class NextAnswerClickListener implements View.OnClickListener {
    final FillPlanReadyCallback parent;
    final long startTime;

    NextAnswerClickListener(FillPlanReadyCallback readyCallback, long startTime) {
        this.parent = readyCallback;
        this.startTime = startTime;
    }

    public void onClick(View v) {
        this.parent.activity.saveAnswer(this.parent.table, this.parent.bean, this.parent.activity.fillPlanHolder.getFragment().buildUserAnswer(), System.currentTimeMillis() - this.startTime);
        this.parent.activity.goNext();
    }
}
