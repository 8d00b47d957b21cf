/*
 * Callback handed to the host activity's tip display in renderQuestions; executing it starts the
 * fragment's hand animation.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.lorvavik.util.ActionListener;

class HandAnimationTask implements ActionListener {
    final MathTrainFragment4 owner;

    HandAnimationTask(MathTrainFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.playHandAnimation();
    }
}
