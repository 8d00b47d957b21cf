package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class ReciteDialogConfirmListener implements View.OnClickListener {
    final ReciteDialogShowCallback owner;

    ReciteDialogConfirmListener(ReciteDialogShowCallback englishReciteTrainActivity$9$1) {
        this.owner = englishReciteTrainActivity$9$1;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog before moving to the next question.
        owner.dialog.dismiss();
        owner.outer.activity.onNextPressed();
    }
}
