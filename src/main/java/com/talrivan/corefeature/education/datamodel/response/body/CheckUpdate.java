/*
 * Carries the server's update notice as two strings, tips and path, and checks or parses neither
 * of them.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import java.io.Serializable;

/**
 * A newer version of the app: tips say what changed, path is where the package is downloaded.
 */
public class CheckUpdate implements Serializable {

    String tips;
    String path;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
