/*
 * Click handler for the home row's online questions block. It records a tracking click, then calls
 * checkLoginThenSync with OnlineQuestionsCallback, so whether the screen opens depends on that
 * call running it.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class OnlineQuestionsClickListener implements View.OnClickListener {
    final HomeMainRow row;

    OnlineQuestionsClickListener(HomeMainRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("上部在线答疑");
        EducationClient.getInstance().checkLoginThenSync(row.getContext(), new OnlineQuestionsCallback(this));
    }
}
