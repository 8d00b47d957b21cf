/*
 * Click handler whose only action is calling reset2() on the activity's audio view.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

class MoziFinishClickListener implements View.OnClickListener {
    final ChineseTrainMoziActivity activity;

    MoziFinishClickListener(ChineseTrainMoziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            activity.audioView.reset2();
    }
}
