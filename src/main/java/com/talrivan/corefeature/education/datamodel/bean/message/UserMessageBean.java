package com.talrivan.corefeature.education.datamodel.bean.message;

/**
 * A message another user sent; uri is opened when it is clicked.
 */
public class UserMessageBean extends MessageBean {

    long uid;
    String msg;
    String uri;

    public long getUid() {
        return uid;
    }

    public String getMsg() {
        return msg;
    }

    public String getUri() {
        return uri;
    }
}
