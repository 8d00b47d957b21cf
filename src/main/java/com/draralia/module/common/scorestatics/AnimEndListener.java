/*
 * Runs when the result card's reveal animation ends. A perfect score of 100 posts confetti to the
 * main thread, and also plays a success sound if the result is final and the fragment is attached.
 * A final score below 80 plays a failure sound instead.
 */
package com.draralia.module.common.scorestatics;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.PropertyAnimatorBuilder;

class AnimEndListener implements PropertyAnimatorBuilder.AnimationEndCallback {

    @Override
    public void onEnd() {
        // Scores from 80 to 99 match neither branch, so they get no sound and no confetti.
        if (fragment.score.getScore() == 100) {
            if (fragment.isAdded() && fragment.finished) {
                AudioUtil.getInstance().playSuccessSound();
            }
            // The confetti is posted even when the result is not final. AnimEndRunnable checks
            // attachment again when it runs.
            MainThread.post2(new AnimEndRunnable(this));
        } else if (fragment.score.getScore() < 80&&fragment.finished) {
            if(fragment.isAdded()) {
                AudioUtil.getInstance().playFailureSound();
            }
        }
    }

    AnimEndListener(FastGameScoreFragment fastgamescorefragment) {
        fragment = fastgamescorefragment;
    }

    final FastGameScoreFragment fragment;
}
