/*
 * Runs when the user presses the positive button of the delete confirmation. It closes that
 * dialog, shows a progress dialog, then sends the owner's comment through
 * EducationClient.submitReply with a null second argument and a DeleteCommentCallback.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteCommentClickListener owner;
    final AlertConfirmDialog dialog;

    ConfirmDeleteListener(DeleteCommentClickListener owner, AlertConfirmDialog dialog) {
       this.owner = owner;
       this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
       this.dialog.dismiss();
       // DeleteCommentCallback dismisses this progress dialog through the same owner.context, so
       // the two must stay on one context.
       ProgressDialogManager.show(this.owner.context);
       EducationClient.getInstance().submitReply(this.owner.comment, null, new DeleteCommentCallback(this));
    }
 }
