/*
 * Serializable data holder for one book's achievement progress: a key, name, picture URL, done
 * count and total count, each read and written through plain getters and setters. Nothing ties
 * doneCount to totalCount, so callers computing a ratio must handle a total of 0.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * Progress of one book towards its achievement, as the server lists it for a user.
 */
public class AchievementBean implements Serializable {

    String bookKey;
    String bookName;
    String bookPicUrl;
    int doneCount;
    int totalCount;

    public String getBookKey() {
        return bookKey;
    }

    public void setBookKey(String bookKey) {
        this.bookKey = bookKey;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookPicUrl() {
        return bookPicUrl;
    }

    public void setBookPicUrl(String bookPicUrl) {
        this.bookPicUrl = bookPicUrl;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
