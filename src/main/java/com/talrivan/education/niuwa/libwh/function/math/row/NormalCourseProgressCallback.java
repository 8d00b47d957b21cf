/*
 * Passes a progress value received through the callback to the cup view in a NormalCourseItemRow's
 * holder, as its percent.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import com.lorvavik.util.Callback;

class NormalCourseProgressCallback implements Callback<Integer> {
    final NormalCourseItemRow row;

    NormalCourseProgressCallback(NormalCourseItemRow row) {
        this.row = row;
    }

    @Override
    public void execute(Integer progress) {
        row.holder.cupView.setPercent(progress);
    }
}
