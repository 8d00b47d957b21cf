/*
 * Holds one scrolling tip as plain mutable data: a title, its content text and how long it stays
 * shown, with a getter and setter per field and only the default constructor.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A tip scrolled on the competition pages; duration is in milliseconds.
 */
public class ScrollTipBean implements Serializable {

    String title;
    String content;
    /**
     * Stays 0 until setDuration is called, since int fields default to 0.
     */
    int duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
