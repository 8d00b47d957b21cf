/*
 * End callback for ScoreStaticsFragment2's reveal animation. A score of exactly 100 posts confetti
 * to the main thread, and also plays a success sound if the result is final and the fragment is
 * attached. A final score under 80 plays a failure sound.
 */
package com.draralia.module.common.scorestatics;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.PropertyAnimatorBuilder;

class ScoreAnimEndListener implements PropertyAnimatorBuilder.AnimationEndCallback {

    @Override
    public void onEnd() {
        // A score from 80 to 99 takes neither branch and stays silent.
        if (fragment.score.getScore() == 100) {
            if (fragment.isAdded() && fragment.finished) {
                AudioUtil.getInstance().playSuccessSound();
            }
            MainThread.post2(new ScoreAnimEndRunnable(this));
        } else if (fragment.score.getScore() < 80&&fragment.finished) {
            if(fragment.isAdded()) {
                AudioUtil.getInstance().playFailureSound();
            }
        }
    }

    ScoreAnimEndListener(ScoreStaticsFragment2 fastgamescorefragment) {
        fragment = fastgamescorefragment;
    }

    final ScoreStaticsFragment2 fragment;
}
