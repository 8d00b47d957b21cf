/*
 * Once the ReciteChoiceDialog is ready, hands its next button a ReciteDialogConfirmListener built
 * on this callback, through which the outer AnswerResultDialogCallback and the dialog remain
 * reachable.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.function.test.dialog.ReciteChoiceDialog;

class ReciteDialogShowCallback implements Callback<BaseDialogFragment> {
    final AnswerResultDialogCallback outer;
    final ReciteChoiceDialog dialog;

    ReciteDialogShowCallback(AnswerResultDialogCallback outer, ReciteChoiceDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void execute(BaseDialogFragment object) {
        dialog.getNextButton().setOnClickListener(new ReciteDialogConfirmListener(this));
    }
}
