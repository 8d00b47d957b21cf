/*
 * Start callback for ScoreStaticsFragment2's reveal animation. It keeps the fragment so that
 * onStart can read its finished flag.
 */
package com.draralia.module.common.scorestatics;

import com.selnedor.android.util.PropertyAnimatorBuilder;

class ScoreFinishAnimListener implements PropertyAnimatorBuilder.AnimationStartCallback {

    @Override
    public void onStart() {
        if (fragment.finished) {
        }
    }

    ScoreFinishAnimListener(ScoreStaticsFragment2 fastgamescorefragment) {
        fragment = fastgamescorefragment;
    }

    final ScoreStaticsFragment2 fragment;
}
