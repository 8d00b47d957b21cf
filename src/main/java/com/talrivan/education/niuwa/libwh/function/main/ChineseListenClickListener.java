/*
 * Handles the dictation shortcut on the home screen by logging the click, setting its badge flag
 * to 1 and then handing control to EducationClient's login check together with
 * ChineseListenCallback.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;

class ChineseListenClickListener implements View.OnClickListener {

    final NewBaseHomeActivity activity;

    ChineseListenClickListener(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("\u542C\u5199\u751F\u5B57");
        // The flag is set and saved before checkLoginThenLoad is called, so it stays saved
        // whatever the login check then does.
        UserDataManager.getInstance().getTipShown().setIsDisableShowHomePageChineseListenButtonClickBadge(1);
        UserDataManager.getInstance().saveTipShown();
        EducationClient.getInstance().checkLoginThenLoad(activity.asBaseActivity(), new ChineseListenCallback(this));
    }
}
