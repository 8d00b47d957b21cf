/*
 * Handles the first registration screen's action button: it records the click with the tracker,
 * then asks the activity to validate and submit the nickname.
 */
package com.talrivan.education.niuwa.function.account;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class FirstStepNextClickListener implements View.OnClickListener {

    final FirstRegisterStepActivity activity;

    FirstStepNextClickListener(FirstRegisterStepActivity firstRegisterStepActivity) {
        activity = firstRegisterStepActivity;
    }


    @Override
    public void onClick (View v) {
        TrackManager.getInstance().trackClick("下一步");
        activity.submitNickname();
    }


}
