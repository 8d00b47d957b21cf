/*
 * End callback for the score fragment's animator that reacts to the final score. A score of 100
 * plays the success sound when the page is finished and attached, and always schedules confetti. A
 * score below 80 plays the failure sound under the same conditions, and 80 to 99 does nothing.
 */
package com.draralia.module.common.scorestatics;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.PropertyAnimatorBuilder;

class AnimationListener implements PropertyAnimatorBuilder.AnimationEndCallback {
    final ScoreStaticsFragment fragment;

    AnimationListener(ScoreStaticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnd() {
        if(fragment.score.getScore() == 100) {
            if(fragment.isAdded() && fragment.finished){
                AudioUtil.getInstance().playSuccessSound();
            }
            // Posted even when the sound is skipped; ConfettiRunnable checks isAdded again before
            // drawing.
            MainThread.post2(new ConfettiRunnable(this));
        } else if(fragment.score.getScore() < 80 && fragment.finished && fragment.isAdded()) {
            AudioUtil.getInstance().playFailureSound();
        }
    }

}
