/*
 * Clears the adapter's animFloatAnimator field when the progress animation finishes, which makes
 * later ReviewAdapter binds write static take-time text.
 */
package com.talrivan.education.niuwa.function.english.adapter;

import com.selnedor.android.util.PropertyAnimatorBuilder;

class AnimationEndListener implements PropertyAnimatorBuilder.AnimationEndCallback {
    final ReviewAdapter adapter;

    AnimationEndListener(ReviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onEnd() {
        adapter.animFloatAnimator = null;
    }
}
