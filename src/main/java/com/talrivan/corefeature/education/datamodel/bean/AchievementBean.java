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

    public String getBookName() {
        return bookName;
    }

    public String getBookPicUrl() {
        return bookPicUrl;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
