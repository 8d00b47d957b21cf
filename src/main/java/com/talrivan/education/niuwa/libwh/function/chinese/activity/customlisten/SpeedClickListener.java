/*
 * Opens the speed setting dialog from the detail screen's toolbar. The value stored in
 * UserDataManager, read with getDailyCount and written with setDailyCount, is one more than the
 * dialog's index. Index i is shown and tracked as (i + 1) * 2 seconds.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.view.View;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.view.SpeedSettingDialog;

class SpeedClickListener implements View.OnClickListener {
    final ChineseCustomListenDetailActivity activity;

    SpeedClickListener(ChineseCustomListenDetailActivity chineseCustomListenDetailActivity) {
        this.activity = chineseCustomListenDetailActivity;
    }

    @Override
    public void onClick(View v) {
        int id;
        // A stored 0 is treated as index 1 (4 seconds); otherwise the index is the stored value
        // minus 1, so a stored 3 gives index 2, shown as 6 seconds.
        if (UserDataManager.getInstance().getDailyCount() == 0) {
            id = 1;
        } else {
            id = UserDataManager.getInstance().getDailyCount() - 1;
        }
        // the selected index is shown as (index + 1) * 2 seconds
        TrackManager.getInstance().trackClick("设置速度;当前速度为" + ((id + 1) * 2) + "秒");
        SpeedSettingDialog dlg = new SpeedSettingDialog(id);
        dlg.setCallback(new Callback<Integer>() {
            @Override
            public void execute(final Integer id) {
                // A result of -1 leaves the stored value unchanged; picking index 2 stores 3,
                // which the next click reads back as index 2.
                if (id != -1) {
                    TrackManager.getInstance().trackClick("修改速度为" + ((id.intValue() + 1) * 2) + "秒");
                    UserDataManager.getInstance().setDailyCount(id + 1);
                }
            }
        });
        dlg.show(activity.getSupportFragmentManager(), null);
    }
}
