/*
 * Flips the clicked view's selection: the new state is read before clearSelection runs, so the
 * flip is based on the view's state before the activity clears.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final ChineseTrainCizuActivity activity;

    ToggleClickListener(ChineseTrainCizuActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View view) {
        boolean isNewSelected = !view.isSelected();
        activity.clearSelection();
        view.setSelected(isNewSelected);
    }
}
