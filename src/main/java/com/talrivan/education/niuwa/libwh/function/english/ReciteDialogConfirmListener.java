package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

class ReciteDialogConfirmListener implements View.OnClickListener {
    final EnglishReciteTrainActivity$9$1 owner;

    ReciteDialogConfirmListener(EnglishReciteTrainActivity$9$1 englishReciteTrainActivity$9$1) {
        this.owner = englishReciteTrainActivity$9$1;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog before moving to the next question.
        owner.val$dialog.dismiss();
        owner.this$1.activity.nextQuestion();
    }
}
