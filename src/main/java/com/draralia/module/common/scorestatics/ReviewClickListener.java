/*
 * Click handler on the score page that asks ReciteResultHandler's actions to start a section keyed
 * from the fragment's score, passing the host activity and 0.
 */
package com.draralia.module.common.scorestatics;

import android.view.View;

import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.handler.ReciteResultHandler;

class ReviewClickListener implements android.view.View.OnClickListener {
    final ScoreStaticsFragment fragment;

    ReviewClickListener(ScoreStaticsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        // The key is built from fragment.score at click time, so it uses the score loaded in
        // onViewReady.
        ReciteResultHandler.getInstance().getActions().startSection(((TrainHelper.KeyBuilder) null).scoreTypeKey(fragment.score), fragment.getActivity(), 0);
    }
}
