/*
 * Callback handed to the host's showViewWhenReady; when execute is called, it starts the hint hand
 * animation.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.lorvavik.util.ActionListener;

class StartHandAnimationTask implements ActionListener {
    final MathTrainFragment owner;

    StartHandAnimationTask(MathTrainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.startHandAnimation();
    }
}
