/*
 * Opens an input dialog on click so a custom handling reason can be typed for one reported
 * question error. The row supplies the dialog's context, and the item is kept for the confirm
 * handler.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.QuestionErrorBean;
import com.draralia.module.common.dialog.InputAlertDialog;

class CustomReasonClickListener implements View.OnClickListener {
    final QuestionErrorRow row;
    final QuestionErrorBean item;

    CustomReasonClickListener(QuestionErrorRow QuestionErrorRow, QuestionErrorBean item) {
        this.row = QuestionErrorRow;

        this.item = item;
    }

    @Override
    public void onClick(View v) {
        InputAlertDialog inputAlertDialog = new InputAlertDialog(row.getContext());
        inputAlertDialog.setMessage("自定义处理理由");
        inputAlertDialog.show();
        inputAlertDialog.getInputView().setHint("请输入自定义处理理由");
        // The confirm handler gets this listener, and through it the row and the item, plus the
        // dialog itself.
        inputAlertDialog.getPositiveButton().setOnClickListener(new ReplyConfirmClickListener(this, inputAlertDialog));
    }
}
