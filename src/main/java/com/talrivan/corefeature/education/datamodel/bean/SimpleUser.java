/*
 * Serializable holder for a user's openid, nickname and head image URL, with a full constructor
 * and a no-arg one that leaves all three null. The fields are package-private, so classes in the
 * same package can read them directly as well as through the getters.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

public class SimpleUser implements Serializable {
    String openid;
    String wxnickname;
    String wxheadurl;

    public SimpleUser(String openid, String wxnickname, String wxheadurl) {
        this.openid = openid;
        this.wxnickname = wxnickname;
        this.wxheadurl = wxheadurl;
    }

    public SimpleUser() {
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getWxnickname() {
        return wxnickname;
    }

    public void setWxnickname(String wxnickname) {
        this.wxnickname = wxnickname;
    }

    public String getWxheadurl() {
        return wxheadurl;
    }

    public void setWxheadurl(String wxheadurl) {
        this.wxheadurl = wxheadurl;
    }
}
