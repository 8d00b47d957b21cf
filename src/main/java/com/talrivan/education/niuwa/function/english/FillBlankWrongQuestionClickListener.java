/*
 * Shows the activity's wrongRecord in a WrongQuestionDialog. The record is wrapped in a
 * one-element list and switched to simple function mode, then the dialog is shown through the
 * activity's support fragment manager with no tag.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.draralia.module.common.dialog.WrongQuestionDialog;

import java.util.Arrays;

class FillBlankWrongQuestionClickListener implements View.OnClickListener {
    final EnglishFillBlankTrainActivity activity;


    FillBlankWrongQuestionClickListener(EnglishFillBlankTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final WrongQuestionDialog dialog1 = WrongQuestionDialog.newInstance("", Arrays.asList(new Table_question_wrong[]{this.activity.wrongRecord}));
        // Arrays.asList keeps the same object rather than a copy, so setting the mode here, after
        // building and before show, changes the record the dialog holds.
        this.activity.wrongRecord.simpleFunctionMode(true);
        dialog1.show(this.activity.getSupportFragmentManager(), null);
    }
}
