/*
 * Confirm button of the clear-input dialog: it empties the input box of the fragment reached
 * through the MultiFillClearInputClickListener, then closes the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class ClearConfirmOkListener implements View.OnClickListener {
    final MultiFillClearInputClickListener clearListener;

    final AlertConfirmDialog confirmDialog;

    ClearConfirmOkListener(MultiFillClearInputClickListener clearListener, AlertConfirmDialog confirmDialog) {
        this.clearListener = clearListener;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        // Reaches the input through the clear listener's fragment field, so that fragment must
        // already have run initViews.
        this.clearListener.fragment.inputView.getInputET().setText("");
        this.confirmDialog.dismiss();
    }
}
