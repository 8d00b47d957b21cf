/*
 * Holds one dialog entry as a name, a flag string and a uri, built empty for setters or filled at
 * once.
 */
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

    public void setName(String name) {
        this.name = name;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public UIDisplayBean() {
    }

    /**
     * The arguments come as name, uri, flag, which differs from the field order name, flag, uri;
     * both are String, so swapping uri and flag still compiles.
     */
    public UIDisplayBean(String name, String uri, String flag) {
        this.name = name;
        this.uri = uri;
        this.flag = flag;
    }
}
