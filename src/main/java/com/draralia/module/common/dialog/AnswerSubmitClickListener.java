/*
 * Handles the submit tap of an AnswerInputDialog: blank input only shows a toast, otherwise the
 * text is prefixed with the one-based question number, passed to the dialog's callback if one is
 * set, and the dialog is dismissed.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.CommonUtil;

class AnswerSubmitClickListener implements View.OnClickListener {

    final AnswerInputDialog dialog;

    AnswerSubmitClickListener(AnswerInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isEmptyObject(dialog.inputEdit.getText().toString())) {
            ErrorDisplayUtils.showToast("请输入内容");
        } else {
            // dialog.index is zero-based, so index 2 with input "abc" gives "第3题：abc".
            String answer = "第" + (dialog.index + 1) + "题：" + dialog.inputEdit.getText().toString();
            KeyboardUtil.hideKeyboard(dialog.inputEdit);
            ErrorDisplayUtils.showToast("插入内容'" + answer + "'");
            if (dialog.callback != null) {
                dialog.callback.execute(answer);
            }
            dialog.dismissSafely();
        }
    }

}
