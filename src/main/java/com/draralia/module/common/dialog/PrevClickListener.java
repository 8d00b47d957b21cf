/*
 * Moves the message dialog back: on click it saves the reply typed for this listener's message,
 * then shows idx - 1. It is attached only when idx is at least 1, so the target index stays in
 * range.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_message;

import java.util.List;

class PrevClickListener implements View.OnClickListener {
    final MessageCardView dialog;
    final Table_message messageBean;
    final List messages;
    final int idx;

    PrevClickListener(MessageCardView dialog, Table_message messageBean, List messages, int idx) {
        this.dialog = dialog;
        this.messageBean = messageBean;
        this.messages = messages;
        this.idx = idx;
    }

    @Override
    public void onClick(View v) {
        dialog.saveReply(messageBean);
        dialog.showMessage(messages, idx - 1);
    }
}
