/*
 * Carries the text and optional picture path of one tip, built empty or from its text alone.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A tip shown during a competition game: its text (title) and an optional picture (path).
 */
public class TipBean implements Serializable {

    String title;
    /**
     * Left null by the one-argument constructor, which is how a tip without a picture is made.
     */
    String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public TipBean() {
    }

    public TipBean(String title) {
        this.title = title;
    }
}
