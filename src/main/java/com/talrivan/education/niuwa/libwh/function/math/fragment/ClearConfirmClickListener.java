/*
 * Asks for confirmation before clearing the current blank. A click opens a confirm dialog on the
 * host activity, and only its positive button, through ClearConfirmOkListener, clears the input.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class ClearConfirmClickListener implements View.OnClickListener {
    final MathGrammarFillTrainFragment host;

    ClearConfirmClickListener(MathGrammarFillTrainFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertConfirmDialog alertConfirmDialog = new AlertConfirmDialog(host.getHostActivity());
        alertConfirmDialog.setMessage("确定清除当前空格吗？");
        alertConfirmDialog.setPositiveListener(new ClearConfirmOkListener(this));
        alertConfirmDialog.show();
    }
}
