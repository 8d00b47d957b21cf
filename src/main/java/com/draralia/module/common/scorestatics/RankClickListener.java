/*
 * Handles taps on ScoreStaticsFragment2's rank icon. It first records a click event with
 * TrackManager, then starts a course for the key built from the score's type, in the fragment's
 * activity, passing 0.
 */
package com.draralia.module.common.scorestatics;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.handler.ReciteResultHandler;

class RankClickListener implements View.OnClickListener {
    final ScoreStaticsFragment2 fragment;

    @Override
    public void onClick(View view) {
        // Tracking happens before navigation, so the click is recorded even if starting the course
        // fails.
        TrackManager.getInstance().trackClick("排行榜");
        ReciteResultHandler.getInstance().getActions().startCourse(TrainHelper.KeyBuilder.scoreTypeKey(fragment.score),fragment.getActivity(),0);
    }

    RankClickListener(ScoreStaticsFragment2 scorefragment1) {
        fragment=scorefragment1;
    }
}
