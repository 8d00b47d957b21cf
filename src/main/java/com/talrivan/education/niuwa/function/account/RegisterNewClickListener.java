/*
 * Handles the register link on the login screen: it records the click and opens
 * FirstRegisterStepActivity for a result with request code 153.
 */
package com.talrivan.education.niuwa.function.account;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class RegisterNewClickListener implements View.OnClickListener {

    final LoginInputActivity activity;

    RegisterNewClickListener(LoginInputActivity loginInputActivity) {
        this.activity = loginInputActivity;
    }

    @Override
    public void onClick (View v) {
        TrackManager.getInstance().trackClick("注册新用户");
        FirstRegisterStepActivity.launchForResult(activity.asBaseActivity(), 153);
    }


}
