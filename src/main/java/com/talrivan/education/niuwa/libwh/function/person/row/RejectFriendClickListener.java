/*
 * Rejects a friend request locally: it sets the bean's status to 3, saves the bean back into its
 * message and refreshes the list, with no server call.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.message.AddFriendMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.storage.StorageManager;

class RejectFriendClickListener implements View.OnClickListener {

    final AddFriendMessageRow parent;

    final AddFriendMessageBean bean;

    final Table_message message;

    RejectFriendClickListener(AddFriendMessageRow parent, AddFriendMessageBean bean, Table_message message) {
        this.parent = parent;
        this.bean = bean;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        bean.setStatus(3);
        // The bean is serialized to JSON, encrypted and set as the message text, then the message
        // is updated through the message DAO so the new status is stored.
        message.setMessage(CryptoHelper.encryptText(JsonUtil.serialize(bean)));
        StorageManager.getInstance().getMessageDao().updateMessage(message);
        parent.clickListener.notifyDataSetChanged();
    }
}
