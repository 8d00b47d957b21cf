/*
 * Opens the wrong-question dialog for the reading activity's current wrong record. The record is
 * wrapped as a one-item list, switched to simple function mode, and the dialog is then shown.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.draralia.module.common.dialog.WrongQuestionDialog;

import java.util.Arrays;

class WrongQuestionClickListener implements View.OnClickListener {
    final EnglishReadingTrainActivity activity;

    WrongQuestionClickListener(EnglishReadingTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WrongQuestionDialog dialog = WrongQuestionDialog.newInstance("", Arrays.asList(activity.wrongRecord));
        // Arrays.asList holds this same record object, so the mode set here, before show, is seen
        // by the dialog's list.
        activity.wrongRecord.simpleFunctionMode(true);
        dialog.show(activity.getSupportFragmentManager(), null);
    }
}
