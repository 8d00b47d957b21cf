/*
 * Final action on the last message: it saves that message's reply, closes the dialog, shows a
 * progress indicator on the dialog's context, and uploads the entire message list rather than just
 * the current message. ReplyResponseListener hides the indicator once the upload answers.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.database.Table_message;

import java.util.List;

class ReplyClickListener implements View.OnClickListener {
    final MessageCardView dialog;
    final Table_message messageBean;
    final List messages;

    ReplyClickListener(MessageCardView dialog, Table_message messageBean, List messages) {
        this.dialog = dialog;
        this.messageBean = messageBean;
        this.messages = messages;
    }

    @Override
    public void onClick(View v) {
        dialog.saveReply(messageBean);
        dialog.dismiss();
        ProgressDialogManager.show(dialog.getContext());

        EducationClient.getInstance().uploadMessages(messages, new ReplyResponseListener(this));
    }
}
