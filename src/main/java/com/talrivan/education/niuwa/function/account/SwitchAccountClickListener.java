/*
 * Handles the switch-account button on the login screen: it records the click, shows a progress
 * dialog and requests the system config. It passes itself to SwitchAccountResponseListener so that
 * callback can reach the login activity.
 */
package com.talrivan.education.niuwa.function.account;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;

class SwitchAccountClickListener implements View.OnClickListener {

    final LoginInputActivity activity;

    SwitchAccountClickListener(LoginInputActivity loginInputActivity) {
        activity = loginInputActivity;
    }

    @Override
    public void onClick (View v) {
        TrackManager.getInstance().trackClick("切换到默认帐号");
        ProgressDialogManager.show(activity.asBaseActivity());
        EducationClient.getInstance().fetchSystemConfig(new SwitchAccountResponseListener(this));
    }


}
