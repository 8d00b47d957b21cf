/*
 * Bound by bindClickListeners to the next view of a TrainViewHolder when that view had no
 * listener; a click advances the chain and renders the next node.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final AbstractTrainActivity activity;

    NextClickListener(AbstractTrainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.goNext();
    }
}
