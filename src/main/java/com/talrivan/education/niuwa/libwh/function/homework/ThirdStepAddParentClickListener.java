/*
 * The last step's add-parent button records the click and asks the bind-parent manager to show its
 * QR code over this activity.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.handler.BindParentManager;

/**
 * Opens the bind-parent QR code from the last tutorial step.
 */
class ThirdStepAddParentClickListener implements View.OnClickListener {
    final HomeworkThirdStepActivity activity;

    ThirdStepAddParentClickListener(HomeworkThirdStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("使用教程第三步>添加家长");
        // Both extra arguments are null; this step stays open, and the tutorial ends only through
        // the finish button.
        BindParentManager.getInstance().showBindParentQrCode(activity.asBaseActivity(), null, null);
    }
}
