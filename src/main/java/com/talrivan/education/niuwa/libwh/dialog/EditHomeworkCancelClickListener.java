/*
 * Cancel-button handler that dismisses the edit-homework dialog it was built with.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

class EditHomeworkCancelClickListener implements View.OnClickListener {

    final EditHomeworkDialog dialog;

    EditHomeworkCancelClickListener(EditHomeworkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
