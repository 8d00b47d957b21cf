/*
 * On click, makes the second question box the selected answer target and moves the red highlight
 * to it.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class Question1ClickListener implements View.OnClickListener {
    final MathTikuFragment owner;

    Question1ClickListener(MathTikuFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.selectQuestion(owner.question1View);
    }
}
