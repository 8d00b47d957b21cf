/*
 * Handles the read-aloud shortcut by logging the click and handing control to checkLoginThenSync
 * with ReadAloudCallback, so the flag change and the navigation happen only in that callback.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class ReadAloudClickListener implements View.OnClickListener {

    final NewBaseHomeActivity activity;

    ReadAloudClickListener(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("\u5355\u8BCD\u6717\u8BFB");
        EducationClient.getInstance().checkLoginThenSync(activity.asBaseActivity(), new ReadAloudCallback(this));
    }
}
