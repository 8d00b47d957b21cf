/*
 * A message typed as confirm-add-friend at construction, carrying the uid of the user who
 * accepted.
 */
package com.talrivan.corefeature.education.datamodel.bean.message;

/**
 * Tells the user that another user accepted the friend request.
 */
public class ConfirmAddFriendMessageBean extends MessageBean {

    long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public ConfirmAddFriendMessageBean() {
        super(TYPE_CONFIRM_ADD_FRIEND);
    }
}
