/*
 * Has the same shape as GetCommentListBody, a CommentData list with an info string, but as a
 * separate type for grammar comment responses, and nothing here links the two classes.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.bean.CommentData;

import java.io.Serializable;
import java.util.List;

/**
 * A page of comments on grammar questions and the cursor of the next page.
 */
public class GetEnglishGrammarCommentListBody implements Serializable {

    List<CommentData> list;
    String info;

    public List<CommentData> getList() {
        return list;
    }

    public void setList(List<CommentData> list) {
        this.list = list;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
