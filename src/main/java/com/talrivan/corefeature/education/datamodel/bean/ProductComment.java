/*
 * Joins the commenting user, held as a full NewCupRankingBean, with a time stamp and the comment
 * text. There is only the default constructor, so all three fields come from a parser or setters.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A user's comment on a product (teaching course).
 */
public class ProductComment implements Serializable {

    NewCupRankingBean user;
    long time;
    String text;

    public NewCupRankingBean getUser() {
        return user;
    }

    public void setUser(NewCupRankingBean user) {
        this.user = user;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
