/*
 * Pairs a parent's openid and relation string with an optional WeixinUser; the one-argument
 * constructor sets only openid, and every field is plain get and set.
 */
package com.talrivan.corefeature.education.datamodel.bean;

public class ParentBean {

    String openid;
    String relation;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }



    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public ParentBean(String openid) {
        this.openid = openid;
    }
    public ParentBean() {
    }


    WeixinUser user;

    public WeixinUser getUser() {
        return user;
    }

    public void setUser(WeixinUser user) {
        this.user = user;
    }
}
