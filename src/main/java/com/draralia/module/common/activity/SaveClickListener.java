/*
 * Save button of the account settings screen. It records a click event, then asks the activity to
 * save the profile.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class SaveClickListener implements View.OnClickListener {

    final AccountSettingActivity activity;

    SaveClickListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("点击保存");
        activity.saveProfile();
    }
}
