/*
 * Groups a title, its text lines and a cache path so they travel as one object. The three-argument
 * constructor fills all of them, while the empty one leaves them null for setters or a parser.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A word list the user asks the server to build as a document.
 */
public class DownloadBean implements Serializable {

    String title;
    List<String> lines;
    String cachePath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getLines() {
        return lines;
    }

    public void setLines(List<String> lines) {
        this.lines = lines;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public DownloadBean() {
    }

    /**
     * Stores lines by reference, so later changes to the caller's list show up here too.
     */
    public DownloadBean(String title, List<String> lines, String cachePath) {
        this.title = title;
        this.lines = lines;
        this.cachePath = cachePath;
    }
}
