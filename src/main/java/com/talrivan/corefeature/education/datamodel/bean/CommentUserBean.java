/*
 * Pairs a long user id with a display name; uid defaults to 0 and name to null until a parser or
 * caller sets them.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A user who liked (thumbed) a read recording.
 */
public class CommentUserBean implements Serializable {

    long uid;
    String name;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
