/*
 * Handles the question bank shortcut by logging the click and then calling syncWithProgress with
 * the activity, its fragment manager and a QuestionBankCallback, whose execute opens the plan home
 * screen.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class QuestionBankClickListener implements View.OnClickListener {

    final NewBaseHomeActivity activity;

    QuestionBankClickListener(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("\u4E60\u9898\u5E93");
        EducationClient.getInstance().syncWithProgress(activity.asBaseActivity(), activity.getSupportFragmentManager(), new QuestionBankCallback(this));
    }
}
