/*
 * A system message with reason text and a uri, its type fixed to TYPE_SYSTEM_MESSAGE by its only
 * constructor.
 */
package com.talrivan.corefeature.education.datamodel.bean.message;

/**
 * A message from the system; uri is opened when it is clicked.
 */
public class SystemMessageBean extends MessageBean {

    String reason;
    /**
     * Null until set.
     */
    String uri;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public SystemMessageBean() {
        super(TYPE_SYSTEM_MESSAGE);
    }
}
