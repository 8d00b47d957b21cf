/*
 * On click, makes the first question box the selected answer target and moves the red highlight to
 * it.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class QuestionClickListener implements View.OnClickListener {
    final MathTikuFragment owner;

    QuestionClickListener(MathTikuFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectQuestion(owner.questionView);
    }
}
