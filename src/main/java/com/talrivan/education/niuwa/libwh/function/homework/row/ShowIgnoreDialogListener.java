/*
 * Opens the dialog that asks whether to ignore a parent's homework reminder. It is built the same
 * way as the finish dialog and differs only in the closing question and its button handlers. The
 * negative button goes to SaveIgnoreReplyListener, which stores the reply under the message's
 * current status. The positive button goes to ConfirmIgnoreListener, which records status 2 and
 * uploads the message. Both handlers read the message, the table row and the context through this
 * listener.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.TimeFormatter;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.draralia.module.common.dialog.InputAlertDialog;

class ShowIgnoreDialogListener implements View.OnClickListener {

    /**
     * The Owner.
     */
    final HomeworkTopRow owner;
    /**
     * The Message.
     */
    final ParentSendForHomeworkMessageBean message;
    /**
     * The Table message.
     */
    final Table_message tableMessage;

    ShowIgnoreDialogListener(HomeworkTopRow owner, ParentSendForHomeworkMessageBean message, Table_message tableMessage) {
        this.owner = owner;
        this.message = message;
        this.tableMessage = tableMessage;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog is built on each click.
        InputAlertDialog inputAlertDialog = new InputAlertDialog(owner.getContext());
        inputAlertDialog.setTitle(message.getHomeworkTitle());
        inputAlertDialog.enableInput();
        inputAlertDialog.getMessageView().setVisibility(View.VISIBLE);
        inputAlertDialog.getMessageView().setLineSpacing(DensityUtils.dpToPx(2), 1f);
        inputAlertDialog.getInputView().setHint("回复：");
        inputAlertDialog.show();
        inputAlertDialog.getMessageView().setText("时间：" + TimeFormatter.formatTimeAgo(message.getTime()) + "\n要求：" + CommonUtil.nullToEmpty(message.getMsg()) + "\n\n你确定要忽略吗？");
        // The ignore dialog is prefilled from the same finish-reply field as the finish dialog, so
        // both dialogs share one stored reply.
        inputAlertDialog.getInputView().setText(message.getFinishReply());
        inputAlertDialog.getInputView().setSelection(inputAlertDialog.getInputView().getText().toString().length());
        inputAlertDialog.getNegativeButton().setOnClickListener(new SaveIgnoreReplyListener(this, inputAlertDialog));
        inputAlertDialog.getPositiveButton().setOnClickListener(new ConfirmIgnoreListener(this, inputAlertDialog));
    }
}
