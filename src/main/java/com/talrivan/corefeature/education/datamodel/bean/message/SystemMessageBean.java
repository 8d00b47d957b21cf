package com.talrivan.corefeature.education.datamodel.bean.message;

/**
 * A message from the system; uri is opened when it is clicked.
 */
public class SystemMessageBean extends MessageBean {

    String reason;
    String uri;

    public String getReason() {
        return reason;
    }

    public String getUri() {
        return uri;
    }
}
