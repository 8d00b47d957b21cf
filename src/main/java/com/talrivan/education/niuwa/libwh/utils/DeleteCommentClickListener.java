/*
 * Starts the delete flow for one comment. A click opens a confirmation dialog, and only its
 * positive button, handled by ConfirmDeleteListener, goes on to send the request.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.draralia.module.common.dialog.AlertConfirmDialog;

final class DeleteCommentClickListener implements View.OnClickListener {
    final Context context;
    final CommentData comment;

    DeleteCommentClickListener(Context context, CommentData comment) {
       this.context = context;
       this.comment = comment;
    }

    @Override
    public void onClick(View view) {
       AlertConfirmDialog dialog = new AlertConfirmDialog(this.context);
       dialog.setMessage("确定要删除吗？");
       dialog.show();
       // The confirm listener gets the dialog itself so it can dismiss it before the request runs,
       // and gets this listener so it can read context and comment.
       dialog.getPositiveButton().setOnClickListener(new ConfirmDeleteListener(this, dialog));
    }
 }
