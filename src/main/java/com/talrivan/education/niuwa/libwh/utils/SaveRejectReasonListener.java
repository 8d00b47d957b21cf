/*
 * Positive-button handler of the reject dialog: it marks the comment rejected, sends it through
 * replyComment and then closes the dialog.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.draralia.module.common.dialog.InputAlertDialog;

class SaveRejectReasonListener implements View.OnClickListener {

    final RejectClickListener rejectListener;
    final InputAlertDialog inputDialog;

    SaveRejectReasonListener(RejectClickListener rejectListener, InputAlertDialog inputAlertDialog) {
        this.rejectListener = rejectListener;
        this.inputDialog = inputAlertDialog;
    }

    @Override
    public void onClick(View view) {
        String inputText = inputDialog.getInputView().getText().toString();
        // A reason is stored only when CommonUtil.isValid accepts the input. Otherwise the bean
        // keeps its earlier reason but is still rejected.
        if (CommonUtil.isValid(inputText)) {
            rejectListener.commentBean.setRejectReason(inputText);
        }
        // Status is set before replyComment, so the bean sent already carries STATUS_REJECT.
        rejectListener.commentBean.setStatus(CommentBean.STATUS_REJECT);
        rejectListener.commentOperations.replyComment(rejectListener.context, rejectListener.commentData, rejectListener.commentBean);

        inputDialog.dismiss();
    }
}
