/*
 * Handles the login button: it records the click and hands over to attemptLogin, which validates
 * the fields before any request is sent.
 */
package com.talrivan.education.niuwa.function.account;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class LoginClickListener implements View.OnClickListener {

    final LoginInputActivity activity;

    LoginClickListener(LoginInputActivity loginInputActivity) {
        activity = loginInputActivity;
    }

    @Override
    public void onClick (View v) {
        TrackManager.getInstance().trackClick("登陆");
        activity.attemptLogin();
    }


}
