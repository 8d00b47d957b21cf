/*
 * Opens ChineseTrainCizuActivity for the cizu preview's current unit, passing 152 as the mozi and
 * listen train buttons do.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.chinese.activity.train.ChineseTrainCizuActivity;

class CizuTrainClickListener implements View.OnClickListener {
    final ChinesePreviewCizuActivity activity;

    CizuTrainClickListener(ChinesePreviewCizuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChineseTrainCizuActivity.start(activity.unit, activity.asBaseActivity(), 152);
    }
}
