/*
 * Opens an OK/Cancel alert over the fill-blank training activity, sets its message and button
 * texts, and hides its title. It wires the positive button to a FillBlankDialogConfirmListener
 * holding this listener and the dialog.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.selnedor.android.library.dialog.OkCancelAlertDialog;

class FillBlankDialogOpenListener implements View.OnClickListener {
    final EnglishFillBlankTrainActivity activity;

    FillBlankDialogOpenListener(EnglishFillBlankTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
                OkCancelAlertDialog dialog = new OkCancelAlertDialog(activity.asBaseActivity());
                dialog.setMessage("");
                dialog.show();
                dialog.hideTitle();
                dialog.getNegativeButton().setText("");
                dialog.getPositiveButton().setText("");
                // Only the positive button gets a listener here; the negative button keeps
                // whatever behavior OkCancelAlertDialog gives it.
                dialog.getPositiveButton().setOnClickListener(new FillBlankDialogConfirmListener(this,dialog));
    }
}
