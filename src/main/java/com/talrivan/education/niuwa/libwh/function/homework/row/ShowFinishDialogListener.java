/*
 * Opens the dialog that asks whether a parent's homework reminder has been completed. The dialog
 * shows the homework title, the time sent and the requirement, and its input is prefilled with any
 * earlier reply. The negative button goes to SaveFinishReplyListener, which only stores the reply.
 * The positive button goes to ConfirmFinishListener, which records the reply with status 3 and
 * uploads the message. Both keep this listener as their owner to reach the message, the table row
 * and the context.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.TimeFormatter;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.draralia.module.common.dialog.InputAlertDialog;

/**
 * The type Show finish dialog listener.
 */
class ShowFinishDialogListener implements View.OnClickListener {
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

    /**
     * Instantiates a new Show finish dialog listener.
     *
     * @param homeworkTopRow the homework top row
     * @param message        the message
     * @param tableMessage   the table message
     */
    ShowFinishDialogListener(HomeworkTopRow homeworkTopRow, ParentSendForHomeworkMessageBean message, Table_message tableMessage) {
        this.owner = homeworkTopRow;
        this.message = message;
        this.tableMessage = tableMessage;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on each click, so no state carries over between taps.
        InputAlertDialog inputAlertDialog = new InputAlertDialog(owner.getContext());
        inputAlertDialog.setTitle(message.getHomeworkTitle());
        inputAlertDialog.enableInput();
        inputAlertDialog.getMessageView().setVisibility(View.VISIBLE);
        inputAlertDialog.getMessageView().setLineSpacing(DensityUtils.dpToPx(2), 1f);
        inputAlertDialog.getInputView().setHint("回复：");
        inputAlertDialog.show();
        // nullToEmpty is applied to the requirement text before it is joined into the dialog
        // message.
        inputAlertDialog.getMessageView().setText("时间：" + TimeFormatter.formatTimeAgo(message.getTime()) + "\n要求：" + CommonUtil.nullToEmpty(message.getMsg()) + "\n\n确认已按照要求完成了吗？");
        inputAlertDialog.getInputView().setText(message.getFinishReply());
        // Moves the cursor to the end of the prefilled reply so that the user can keep typing.
        inputAlertDialog.getInputView().setSelection(inputAlertDialog.getInputView().getText().toString().length());
        inputAlertDialog.getNegativeButton().setOnClickListener(new SaveFinishReplyListener(this, inputAlertDialog));
        inputAlertDialog.getPositiveButton().setOnClickListener(new ConfirmFinishListener(this, inputAlertDialog));
    }
}
