/*
 * Moves the message dialog forward: on click it saves the reply typed for the message this
 * listener was built with, then asks for idx + 1. showMessage ignores that index if it is past the
 * list end.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_message;

import java.util.List;

class NextClickListener implements View.OnClickListener {
    final MessageCardView dialog;
    final Table_message messageBean;
    final List messages;
    final int idx;

    NextClickListener(MessageCardView dialog, Table_message messageBean, List messages, int idx) {
        this.dialog = dialog;
        this.messageBean = messageBean;
        this.messages = messages;
        this.idx = idx;
    }

    @Override
    public void onClick(View v) {
        dialog.saveReply(messageBean);
        dialog.showMessage(messages, idx + 1);
    }
}
