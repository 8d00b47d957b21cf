package com.talrivan.corefeature.education.datamodel.response.body;

import java.io.Serializable;

/**
 * Answer of a train action upload.
 */
public class TrainActionBody implements Serializable {

    String key;
    String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
