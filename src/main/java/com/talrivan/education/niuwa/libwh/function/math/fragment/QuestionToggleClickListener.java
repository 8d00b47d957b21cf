/*
 * Click handler for the known-count area: each click swaps visibility between its count text and
 * its flow of marked pictures, via toggleVisibility.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class QuestionToggleClickListener implements View.OnClickListener {
    final MathTrainFragment4 owner;

    QuestionToggleClickListener(MathTrainFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toggleVisibility(owner.questionCountText, owner.questionFlow);
    }
}
