/*
 * Holds the two strings a ranking row needs to show a user. They are filled either by the
 * two-argument constructor or one at a time, and headurl is kept exactly as given, with no
 * conversion to a full url.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * Name and head image shown for a ranking row.
 */
public class NewCupRankingPortraitBean implements Serializable {

    String nickname;
    String headurl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public NewCupRankingPortraitBean() {
    }

    public NewCupRankingPortraitBean(String nickname, String headurl) {
        this.nickname = nickname;
        this.headurl = headurl;
    }
}
