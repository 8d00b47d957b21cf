/*
 * Submit-button handler: it asks the dialog's homework row to submit. The tap is ignored while
 * that row is not yet set.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

class EditHomeworkSubmitClickListener implements View.OnClickListener {

    final EditHomeworkDialog dialog;

    EditHomeworkSubmitClickListener(EditHomeworkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.homeworkRow != null) {
            dialog.homeworkRow.submit();
        }
    }
}
