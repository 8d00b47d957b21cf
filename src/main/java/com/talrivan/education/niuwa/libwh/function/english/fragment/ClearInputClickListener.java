/*
 * Handles the clear button of the grammar-fill input by showing a confirmation prompt; only its
 * positive button, bound to a ClearConfirmListener, actually empties the field.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class ClearInputClickListener implements View.OnClickListener {
    final GrammarFillFragment fragment;

    ClearInputClickListener(GrammarFillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertConfirmDialog dialog = new AlertConfirmDialog(fragment.getHostActivity());
        dialog.setMessage("确定要清空吗？");
        dialog.show();
        dialog.getPositiveButton().setOnClickListener(new ClearConfirmListener(this, dialog));
    }
}
