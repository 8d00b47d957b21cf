/*
 * Opens a wrong-question dialog that lists only the activity's current wrongQuestion record.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.draralia.module.common.dialog.WrongQuestionDialog;

import java.util.Arrays;

class FillReadingWrongClickListener implements View.OnClickListener {
    final EnglishFillReadingTrainActivity activity;
    FillReadingWrongClickListener(EnglishFillReadingTrainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The dialog gets a one-element list holding the same record object the activity keeps,
        // with an empty string as the first argument.
        WrongQuestionDialog wrongQuestionDialog = WrongQuestionDialog.newInstance("", Arrays.asList(new Table_question_wrong[]{activity.wrongQuestion}));
        // The flag is set on that shared record after the dialog is created but before show is
        // called.
        activity.wrongQuestion.simpleFunctionMode(true);
        wrongQuestionDialog.show(activity.getSupportFragmentManager(), null);
    }
}
