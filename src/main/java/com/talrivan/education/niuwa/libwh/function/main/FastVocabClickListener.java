/*
 * Handles the vocabulary shortcut by logging the click and handing control to checkLoginThenSync;
 * the badge flag and the screen change happen only in FastVocabCallback, not at click time.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class FastVocabClickListener implements View.OnClickListener {

    final NewBaseHomeActivity activity;

    FastVocabClickListener(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("\u6781\u901F\u80CC\u5355\u8BCD");
        EducationClient.getInstance().checkLoginThenSync(activity.asBaseActivity(), new FastVocabCallback(this));
    }
}
