/*
 * Opens the speed dialog from the dictation action button and pauses playback while it is up. It
 * restarts playback when the dialog's callback fires.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.view.SpeedSettingDialog;

class SpeedClickListener implements View.OnClickListener {
    final ChineseTrainListenActivity activity;

    SpeedClickListener(ChineseTrainListenActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View view) {
        // Logs the current delay in seconds, (speedLevel + 1) * 2, for example 4 for level 1.
        TrackManager.getInstance().trackClick("设置速度;当前速度为" + (activity.speedLevel + 1) * 2 + "秒");
        SpeedSettingDialog speedSettingDialog = new SpeedSettingDialog(activity.speedLevel);
        speedSettingDialog.setCallback(new Callback<Integer>() {
            @Override
            public void execute(Integer level) {
                // -1 means no new speed was chosen
                if (level != -1) {
                    activity.speedLevel = level;
                    TrackManager.getInstance().trackClick("修改速度为" + (activity.speedLevel + 1) * 2 + "秒");
                    // Persisted as level + 1, which initSpeed reverses; for example, level 3 is
                    // stored as 4 and gives an 8-second delay.
                    UserDataManager.getInstance().setDailyCount(level + 1);
                }
                // Runs whether or not a speed was chosen, replaying the current word.
                activity.startPlayback();
            }
        });
        speedSettingDialog.show(activity.getDialogFragmentManager(), null);
        activity.pausePlayback();
    }
}
