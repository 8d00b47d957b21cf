/*
 * Opens a dialog for one wrong-question record when the answer link in a row is tapped, after
 * logging the click with the tracking manager. The dialog title uses the row position plus one, so
 * position 0 is shown as question 1.
 */
package com.draralia.module.common.row;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.WrongQuestionDialog;

import java.util.Arrays;

class AnswerClickListener implements android.view.View.OnClickListener {
    final int position;
    final WrongQuestionRow owner;
    final Table_question_wrong questionWrong;

    AnswerClickListener(WrongQuestionRow owner, int position, Table_question_wrong questionWrong) {
        this.owner = owner;
        this.position = position;
        this.questionWrong = questionWrong;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("\u67e5\u770b\u7b54\u6848");
        // The owner's context must be a FragmentActivity or this cast throws; the one record goes
        // in a one-element list because the dialog takes a list.
        WrongQuestionDialog.newInstance("\u7b2c " + (this.position + 1) + " \u9898", Arrays.asList(new Table_question_wrong[]{this.questionWrong})).show(((FragmentActivity) this.owner.getContext()).getSupportFragmentManager(), null);
    }
}
