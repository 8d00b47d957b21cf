/*
 * Click listener for the clear button of the multi-fill input. It only builds and shows a
 * confirmation dialog, and the clearing is left to ClearConfirmOkListener on the positive button.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

/**
 * Asks for confirmation before clearing the input box.
 */
class MultiFillClearInputClickListener implements View.OnClickListener {
    final EnglishMultiFillTrainFragment fragment;

    MultiFillClearInputClickListener(EnglishMultiFillTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on the fragment's host activity, not on the fragment itself.
        final AlertConfirmDialog confirmDialog = new AlertConfirmDialog(fragment.getHostActivity());
        confirmDialog.setMessage("确定要清空吗？");
        confirmDialog.show();
        // The listener is set after show(), since the positive button is fetched from the shown
        // dialog.
        confirmDialog.getPositiveButton().setOnClickListener(new ClearConfirmOkListener(this, confirmDialog));
    }
}
