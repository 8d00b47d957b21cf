/*
 * Asks for confirmation before the reading drill is handed in. The dialog offers 再检查一遍 and 交卷, and
 * only the 交卷 button gets ConfirmSubmitClickListener, which closes the dialog and moves on.
 */
package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.selnedor.android.library.dialog.OkCancelAlertDialog;

class ReadingSubmitClickListener implements View.OnClickListener {
    final EnglishReadingTrainActivity activity;
    ReadingSubmitClickListener(EnglishReadingTrainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        OkCancelAlertDialog dialog = new OkCancelAlertDialog(activity.asBaseActivity());
        dialog.setMessage("确定交卷吗？");
        dialog.show();
        dialog.hideTitle();
        dialog.getNegativeButton().setText("再检查一遍");
        dialog.getPositiveButton().setText("交卷");
        dialog.getPositiveButton().setOnClickListener(new ConfirmSubmitClickListener(this, dialog));
    }
}
