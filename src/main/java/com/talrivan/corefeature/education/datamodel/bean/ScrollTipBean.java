package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A tip scrolled on the competition pages; duration is in milliseconds.
 */
public class ScrollTipBean implements Serializable {

    String title;
    String content;
    int duration;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }
}
