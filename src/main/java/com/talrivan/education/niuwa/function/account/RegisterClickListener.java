/*
 * Handles the registration screen's action button: it records the click and calls submitForm,
 * which validates the fields and opens the phone confirmation dialog.
 */
package com.talrivan.education.niuwa.function.account;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class RegisterClickListener implements View.OnClickListener {

    final ThirdRegisterStepActivity activity;

    RegisterClickListener(ThirdRegisterStepActivity thirdRegisterStepActivity) {
        activity = thirdRegisterStepActivity;
    }

    @Override
    public void onClick (View v) {
        TrackManager.getInstance().trackClick("注册");
        activity.submitForm();
    }


}
