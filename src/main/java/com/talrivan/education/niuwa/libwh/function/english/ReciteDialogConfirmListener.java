/*
 * The confirm button of a recitation dialog: a click dismisses the dialog held by its
 * ReciteDialogShowCallback owner and then calls onNextPressed on the activity.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class ReciteDialogConfirmListener implements View.OnClickListener {
    final ReciteDialogShowCallback owner;

    ReciteDialogConfirmListener(ReciteDialogShowCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        owner.outer.activity.onNextPressed();
    }
}
