/*
 * Action that asks the fragment to play the hand animation once the first-time hint has been
 * shown; the fragment then posts the hand slide to the hand image.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.lorvavik.util.ActionListener;

class HandAnimationCallback implements ActionListener {
    HandAnimationCallback(MathTrainFragment2 fragment) {
        this.fragment = fragment;
    }

    final MathTrainFragment2 fragment;

    @Override
    public void execute() {
        fragment.playHandAnimation();
    }

}
