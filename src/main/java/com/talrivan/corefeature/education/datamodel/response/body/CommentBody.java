/*
 * Holds one CommentData behind a getter and setter; the field is null until setComment is called.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.CommentData;

public class CommentBody {
    CommentData comment;

    public CommentData getComment() {
        return comment;
    }

    public void setComment(CommentData comment) {
        this.comment = comment;
    }
}
