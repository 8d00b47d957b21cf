/*
 * Clear-button handler: on one tap it empties the activity's input field and clears its writing
 * surface.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

class MoziClearClickListener implements View.OnClickListener {
    final ChineseTrainMoziActivity activity;

    MoziClearClickListener(ChineseTrainMoziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputView.setText(null);

        activity.writeSurface.clear();
    }
}
