/*
 * Handles the "listen now" button of the dialog shown after a successful save. It records the
 * click and starts ChineseTrainListenActivity for the fragment's unit with the fixed value 152,
 * reaching the unit through callback.handler.fragment.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.train.ChineseTrainListenActivity;

class ListenClickListener implements View.OnClickListener {
    final SaveResultCallback callback;

    ListenClickListener(SaveResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("立即听写");
        ChineseTrainListenActivity.start(callback.handler.fragment.unit, callback.handler.fragment.getContext(),
                152);
    }
}
