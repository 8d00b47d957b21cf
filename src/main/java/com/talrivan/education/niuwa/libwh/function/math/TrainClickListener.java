package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

/**
 * Records the answer on the wrong-review screen and moves on. The answer is read from the
 * greaterThanTenHolder fragment with the time since startTime; saving it before goNext keeps the
 * current fragment's answer from being lost.
 */
class TrainClickListener implements View.OnClickListener {
    final GreaterThanTenWrongReadyCallback parent;
    final long startTime;

    TrainClickListener(GreaterThanTenWrongReadyCallback parent, long startTime) {
        this.parent = parent;
        this.startTime = startTime;
    }

    @Override
    public void onClick(View view) {
        this.parent.activity.saveAnswer(this.parent.wrong, this.parent.tikuable, this.parent.activity.greaterThanTenHolder.getFragment().getAnswer(), System.currentTimeMillis() - this.startTime);
        this.parent.activity.goNext();
    }
}
