/*
 * Click handler for a comment's reject button. It opens an input dialog for a reason and wires the
 * dialog's positive button to SaveRejectReasonListener, which reads the context, bean, operations
 * and data held in these fields.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.handler.CommentOperations;
import com.draralia.module.common.dialog.InputAlertDialog;

final class RejectClickListener implements View.OnClickListener {
    final Context context;
    final CommentBean commentBean;
    final CommentOperations commentOperations;
    final CommentData commentData;

    RejectClickListener(Context context, final CommentBean commentBean, final CommentOperations commentOperations, final CommentData commentData) {
        this.context = context;
        this.commentBean = commentBean;
        this.commentOperations = commentOperations;
        this.commentData = commentData;
    }

    @Override
    public void onClick(View view) {

        InputAlertDialog inputAlertDialog = new InputAlertDialog(context);
        inputAlertDialog.setTitle("设置拒绝理由");
        inputAlertDialog.show();

        // The listener is attached after show(). Each click builds a new dialog and listener pair.
        inputAlertDialog.getPositiveButton().setOnClickListener(new SaveRejectReasonListener(this, inputAlertDialog));
    }
}
