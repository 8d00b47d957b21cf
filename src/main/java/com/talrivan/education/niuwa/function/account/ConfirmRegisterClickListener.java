/*
 * Handles the positive button of the phone confirmation dialog: it logs the click, starts the
 * registration request through the activity, then hides the soft keyboard from the phone field.
 */
package com.talrivan.education.niuwa.function.account;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;

class ConfirmRegisterClickListener implements View.OnClickListener {

    final ThirdRegisterStepActivity activity;

    ConfirmRegisterClickListener(ThirdRegisterStepActivity thirdRegisterStepActivity) {
        activity = thirdRegisterStepActivity;
    }

    @Override
    public void onClick (View v) {
        TrackManager.getInstance().trackClick("确认");
        // submitForm has already written the username and password into the bean before the dialog
        // could be shown.
        activity.confirmRegistration();
        KeyboardUtil.hideKeyboard(activity.phoneInput);
    }


}
