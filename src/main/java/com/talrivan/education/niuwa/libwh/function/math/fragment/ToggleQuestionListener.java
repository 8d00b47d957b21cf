/*
 * Click handler on the question area that switches between the question count as a number and its
 * pictures; at first the number is hidden.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class ToggleQuestionListener implements View.OnClickListener {
    final MathTrainFragment owner;

    ToggleQuestionListener(MathTrainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleVisibility(owner.questionCountText, owner.questionFlow);
    }
}
