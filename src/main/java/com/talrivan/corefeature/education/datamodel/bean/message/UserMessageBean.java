/*
 * A message from another user: the sender's uid, the message text and a uri, typed as
 * TYPE_USER_MESSAGE by its only constructor.
 */
package com.talrivan.corefeature.education.datamodel.bean.message;

/**
 * A message another user sent; uri is opened when it is clicked.
 */
public class UserMessageBean extends MessageBean {

    long uid;
    /**
     * Stored as given; nothing here checks or trims it.
     */
    String msg;
    String uri;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public UserMessageBean() {
        super(TYPE_USER_MESSAGE);
    }
}
