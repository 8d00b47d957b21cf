/*
 * Handles a click on the review-finish screen: it passes the fragment's review count to the owning
 * activity's showQuestion, then advances the activity's chain, or shows a text alert when the
 * chain is already at its end.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.ReviewFinishFragment;

class ErrorReviewClickListener implements View.OnClickListener {
    final TrainStepReadyCallback owner;
    final BaseFragment holder;

    ErrorReviewClickListener(TrainStepReadyCallback owner, BaseFragment holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The holder must be a ReviewFinishFragment, or this cast throws ClassCastException.
        owner.activity.showQuestion(((ReviewFinishFragment) holder).getReviewNum2());
        if (owner.activity.chain.isEnd()) {
            AlertConfirmDialog.createWithText(owner.activity.asBaseActivity(), "暂无错题");
        } else {
            owner.activity.goNext();
        }
    }
}
