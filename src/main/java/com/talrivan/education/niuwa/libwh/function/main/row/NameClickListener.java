/*
 * Click handler on the name text. It records a tracking click, then opens account settings; the
 * row's context must be an EducationActivity for the cast to succeed.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.activity.AccountSettingActivity;
import com.draralia.module.common.system_application_module.EducationActivity;

class NameClickListener implements View.OnClickListener {
    final HomeMainRow row;

    NameClickListener(HomeMainRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("名字");
        ((EducationActivity) row.getContext()).navigateTo(AccountSettingActivity.class);
    }
}
