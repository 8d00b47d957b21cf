/*
 * Click handler on the portrait image. It records a tracking click, then opens the personal info
 * screen; the cast of the row's context throws ClassCastException if the row was built with a
 * context other than an EducationActivity.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.person.PersonalInfoActivity;
import com.draralia.module.common.system_application_module.EducationActivity;

class PortraitClickListener implements View.OnClickListener {
    final HomeMainRow row;

    PortraitClickListener(HomeMainRow homeMainRow) {
        this.row = homeMainRow;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("头像");
        ((EducationActivity) row.getContext()).navigateTo(PersonalInfoActivity.class);
    }
}
