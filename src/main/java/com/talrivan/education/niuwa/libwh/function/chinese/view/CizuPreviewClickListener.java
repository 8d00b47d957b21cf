/*
 * Closes the SwipeTipDialog on click. When the dialog's checked flag is set, it also marks the
 * Cizu preview tip as not to be shown and persists that choice.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;

class CizuPreviewClickListener implements View.OnClickListener {
    final SwipeTipDialog popup;

    CizuPreviewClickListener(SwipeTipDialog pop) {
        popup = pop;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        if (popup.checked) {
            // The flag must be set before saveTipShown, which writes out the tip state as it
            // currently stands.
            UserDataManager.getInstance().getTipShown().setIsNotShowChineseCizuPreviewTip(1);
            UserDataManager.getInstance().saveTipShown();
        }
    }
}
