/*
 * Animation end callback that sets MathReviewAdapter.animator to null. bindQuestion checks that
 * field: after the animation ends, rows bound later get their final seconds text directly instead
 * of being animated.
 */
package com.draralia.module.common.math.adapter;

import com.selnedor.android.util.PropertyAnimatorBuilder;

class AnimFinishListener implements PropertyAnimatorBuilder.AnimationEndCallback {

    final MathReviewAdapter adapter;

    AnimFinishListener(MathReviewAdapter reviewAdapter) {
        adapter = reviewAdapter;
    }

    @Override
    public void onEnd() {
        adapter.animator = null;
    }

}
