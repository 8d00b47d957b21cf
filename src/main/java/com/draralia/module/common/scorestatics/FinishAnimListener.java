/*
 * Start callback for FastGameScoreFragment's reveal animation. It holds the fragment whose
 * finished flag it reads.
 */
package com.draralia.module.common.scorestatics;

import com.selnedor.android.util.PropertyAnimatorBuilder;

class FinishAnimListener implements PropertyAnimatorBuilder.AnimationStartCallback {

    @Override
    public void onStart() {
        if (fragment.finished) {
        }
    }

    FinishAnimListener(FastGameScoreFragment fastgamescorefragment) {
        fragment = fastgamescorefragment;
    }

    final FastGameScoreFragment fragment;
}
