/*
 * Start callback for the ranking screen's entry animation; onStart has no body, so starting the
 * animation triggers no extra work.
 */
package com.talrivan.education.niuwa.libwh.function.finish.ranking;

import com.selnedor.android.util.PropertyAnimatorBuilder;

class AnimStartListener implements PropertyAnimatorBuilder.AnimationStartCallback {
    final RankingFragment fragment;

    AnimStartListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }
}
