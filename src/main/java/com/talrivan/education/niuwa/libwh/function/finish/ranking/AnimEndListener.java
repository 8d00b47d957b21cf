/*
 * Plays the success sound when the ranking screen's entry animation ends, but only if the fragment
 * is still visible to the user.
 */
package com.talrivan.education.niuwa.libwh.function.finish.ranking;

import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.PropertyAnimatorBuilder;

class AnimEndListener implements PropertyAnimatorBuilder.AnimationEndCallback {
    final RankingFragment fragment;

    AnimEndListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnd() {
        if (fragment.isVisibleToUser()) {
            AudioUtil.getInstance().playSuccessSound();
        }
    }
}
