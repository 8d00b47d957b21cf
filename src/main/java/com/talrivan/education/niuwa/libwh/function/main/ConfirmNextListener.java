package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

/**
 * Confirm action of the list dialog: closes it, moves to the next node and shows it.
 */
class ConfirmNextListener implements View.OnClickListener {
    final BaseTikuablePlanTrainActivity$11$1$1 owner;

    ConfirmNextListener(BaseTikuablePlanTrainActivity$11$1$1 param11) {
        owner = param11;
    }

    @Override
    public void onClick(View paramView) {
        owner.val$dialog.dismiss();
        // The move must come before the show so the next node is displayed.
        owner.listener.owner.val$chain.moveToNext();
        owner.listener.owner.activity.showCurrentNode();
    }
}
