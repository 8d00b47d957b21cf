package com.talrivan.education.niuwa.libwh.function.math.row;

import com.lorvavik.util.Callback;

/**
 * Passes the progress value straight to the row's progress view, with no null or range check.
 */
class NormalCourseProgressCallback implements Callback<Integer> {
    final NormalCourseItemRow this$0;

    NormalCourseProgressCallback(NormalCourseItemRow this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void execute(Integer progress) {
        this$0.holder.cupView.setPercent(progress);
    }
}
