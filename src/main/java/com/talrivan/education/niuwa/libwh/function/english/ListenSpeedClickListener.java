/*
 * Opens the speed-setting dialog for the listening activity. A click logs the current interval,
 * shows a SpeedSettingDialog seeded with speedLevel whose result goes to a ListenSpeedCallback,
 * and pauses the activity.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.view.SpeedSettingDialog;

class ListenSpeedClickListener implements View.OnClickListener {
    final EnglishTrainListenActivity activity;

    ListenSpeedClickListener(EnglishTrainListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The logged seconds are (speedLevel + 1) * 2, the same interval ListenDelayedAdvanceTask
        // waits; for example, speedLevel 1 logs 4.
        TrackManager.getInstance().trackClick("设置速度;当前速度为" + (activity.speedLevel + 1) * 2 + "秒");
        SpeedSettingDialog dialog = new SpeedSettingDialog(activity.speedLevel);
        dialog.setCallback(new ListenSpeedCallback(this));
        dialog.show(activity.getSupportFragmentManager(), null);
        activity.pause();
    }
}
