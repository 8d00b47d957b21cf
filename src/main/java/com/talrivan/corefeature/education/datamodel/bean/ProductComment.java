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

    public long getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
