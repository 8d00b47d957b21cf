/*
 * Dismisses the WrongQuestionDialog through dismissSafely when its content view is clicked.
 */
package com.draralia.module.common.dialog;

import android.view.View;

class WrongQuestionDismissListener implements View.OnClickListener {

    final WrongQuestionDialog dialog;

    WrongQuestionDismissListener(WrongQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissSafely();
    }

}
