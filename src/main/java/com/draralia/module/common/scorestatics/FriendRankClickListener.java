/*
 * Handles taps on FastGameScoreFragment's rank icon. It starts playback for the key built from the
 * fragment's score, in the fragment's activity, passing 0.
 */
package com.draralia.module.common.scorestatics;

import android.view.View;

import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.handler.ReciteResultHandler;

class FriendRankClickListener implements View.OnClickListener {
    final FastGameScoreFragment fragment;

    @Override
    public void onClick(View view) {
        ReciteResultHandler.getInstance().getActions().startPlayback(TrainHelper.KeyBuilder.scoreKey(fragment.score), fragment.getActivity(), 0);
    }

    FriendRankClickListener(FastGameScoreFragment fastgamescorefragment) {
        fragment=fastgamescorefragment;
    }
}
