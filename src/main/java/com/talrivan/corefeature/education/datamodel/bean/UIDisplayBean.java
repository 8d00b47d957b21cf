package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * An entry shown in a plan dialog: its name, flags ("complete", "grey") and the uri it opens.
 */
public class UIDisplayBean implements Serializable {

    String name;
    String flag;
    String uri;

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }

    public String getUri() {
        return uri;
    }
}
