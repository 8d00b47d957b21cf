/*
 * A friend request message: the requesting user's uid, the reason text and a status code, typed as
 * add-friend by its constructor.
 */
package com.talrivan.corefeature.education.datamodel.bean.message;

/**
 * A request from another user to become friends. status: 0 waiting, 1 accepted, 3 rejected.
 */
public class AddFriendMessageBean extends MessageBean {

    long uid;
    String reason;
    /**
     * 0 until set, which the class comment calls the waiting state.
     */
    int status;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AddFriendMessageBean() {
        // Passing TYPE_ADD_FRIEND here fixes the message type for every object of this class.
        super(TYPE_ADD_FRIEND);
    }
}
