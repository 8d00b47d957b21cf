/*
 * Runs when the user confirms the clear prompt: it empties the grammar-fill input field of the
 * fragment reached through the parent ClearInputClickListener, then closes that prompt.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class ClearConfirmListener implements View.OnClickListener {
    final ClearInputClickListener parent;
    final AlertConfirmDialog dialog;

    ClearConfirmListener(ClearInputClickListener clearInputClickListener, AlertConfirmDialog alertConfirmDialog) {
        this.parent = clearInputClickListener;
        this.dialog = alertConfirmDialog;
    }

    @Override
    public void onClick(View view) {
        this.parent.fragment.inputView.getInputET().setText("");
        this.dialog.dismiss();
    }
}
