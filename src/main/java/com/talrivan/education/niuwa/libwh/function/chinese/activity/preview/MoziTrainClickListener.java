/*
 * Opens ChineseTrainMoziActivity for the mozi preview's current unit, passing 152 as the cizu and
 * listen train buttons do.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.chinese.activity.train.ChineseTrainMoziActivity;

class MoziTrainClickListener implements View.OnClickListener {
    final ChinesePreviewMoziActivity activity;

    MoziTrainClickListener(ChinesePreviewMoziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChineseTrainMoziActivity.start(activity.unit, activity.asBaseActivity(), 152);
    }
}
