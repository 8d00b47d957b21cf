/*
 * Carries messages in two forms, a list of Table_message rows and a single Table_message, plus a
 * map from string keys to FriendBean.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.FriendBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;

import java.util.List;
import java.util.Map;

public class MessageConfirmBody {
    List<Table_message> messages;

    public List<Table_message> getMessages() {
        return messages;
    }

    public void setMessages(List<Table_message> messages) {
        this.messages = messages;
    }

    /**
     * Keys are plain strings with no format enforced here; the map is stored by reference and is
     * null until set.
     */
    Map<String, FriendBean> friend;

    public Map<String, FriendBean> getFriend() {
        return friend;
    }

    public void setFriend(Map<String, FriendBean> friend) {
        this.friend = friend;
    }

    /**
     * Independent of messages; nothing here requires it to be one of the list's entries.
     */
    Table_message message;

    public Table_message getMessage() {
        return message;
    }

    public void setMessage(Table_message message) {
        this.message = message;
    }
}
