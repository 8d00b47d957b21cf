/*
 * Runnable posted to the hand image. When it runs, it builds the hand's slide from its own window
 * center to question1Flow's center and starts it, with a listener that hides the hand at the end.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.animation.TranslateAnimation;

class HandAnimationStarter implements Runnable {
    HandAnimationStarter(MathTrainFragment2 math_multiply_train_fragment) {
        this.math_multiply_train_fragment = math_multiply_train_fragment;
    }

    final MathTrainFragment2 math_multiply_train_fragment;

    @Override
    public final void run() {
        // animRepeat - 1 is the repeat count, so with animRepeat 3 the slide plays 3 times in all,
        // each lasting animDuration, 1000 ms.
        TranslateAnimation handTranslateAni = math_multiply_train_fragment.createSlideAnimation(
                math_multiply_train_fragment.handImage,
                math_multiply_train_fragment.question1Flow,
                math_multiply_train_fragment.animRepeat - 1);
        handTranslateAni.setAnimationListener(new HandAnimationEndListener(this));
        handTranslateAni.setDuration(math_multiply_train_fragment.animDuration);
        handTranslateAni.setFillBefore(true);
        math_multiply_train_fragment.handImage.startAnimation(handTranslateAni);
    }

}
