/*
 * Describes one relation to another user by uid, a status code and a creation time. Code can
 * compare status with STATUS_FRIEND to tell an established friendship from any other state.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A friend relation as the server keeps it: the other user's uid and its status.
 */
public class FriendBean implements Serializable {

    /**
     * Only this status value is named here; any other value does not match it.
     */
    public static final int STATUS_FRIEND = 1;

    long uid;
    int status;
    long createtime;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
