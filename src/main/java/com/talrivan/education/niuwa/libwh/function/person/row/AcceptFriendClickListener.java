/*
 * Handles a tap on the accept button of a friend-request row. It shows a progress dialog on the
 * row's context and then requests the message by its cursor id. The reply goes to an
 * AcceptFriendResponseHandler, which reads this listener's fields and closes that dialog.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.message.AddFriendMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;

class AcceptFriendClickListener implements View.OnClickListener {

    final AddFriendMessageRow parent;

    final Table_message message;

    final AddFriendMessageBean bean;

    AcceptFriendClickListener(AddFriendMessageRow parent, Table_message message, AddFriendMessageBean bean) {
        this.parent = parent;
        this.message = message;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        ProgressDialogManager.show(parent.getContext());
        // The handler gets this listener so it can reach the row, the bean and the context once
        // the reply arrives.
        EducationClient.getInstance().fetchMessageById(message.getCursorid(), new AcceptFriendResponseHandler(this));
    }
}
