/*
 * Handles taps on a NewMathNormalRow's show-all label by logging a click under a fixed label and
 * then expanding the nested full course list.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class ExpandAllClickListener implements View.OnClickListener {
    final  NewMathNormalRow row;

    ExpandAllClickListener(NewMathNormalRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("显示全部");
        row.holder.expandableLayoutAll.expand();
    }
}
