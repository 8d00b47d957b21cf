package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * Time spent on one question, uploaded to the server.
 */
public class UploadTimeBean implements Serializable {

    String uuid;
    long taketime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getTaketime() {
        return taketime;
    }

    public void setTaketime(long taketime) {
        this.taketime = taketime;
    }
}
