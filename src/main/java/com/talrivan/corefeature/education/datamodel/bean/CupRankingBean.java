/*
 * Holds one ranked user row with its rank, cup count and portrait string. The portrait string is
 * turned into a bean lazily, and that bean is kept in a transient field.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.JsonUtil;

import java.io.Serializable;

/**
 * One row of the cup ranking.
 */
public class CupRankingBean implements Serializable {

    long uid;
    String nickname;
    int rownum;
    int cups;
    String portrait;
    transient PortraitInfoBean portraitData;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRownum() {
        return rownum;
    }

    public void setRownum(int rownum) {
        this.rownum = rownum;
    }

    public int getCups() {
        return cups;
    }

    public void setCups(int cups) {
        this.cups = cups;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * Returns the same value as getCups.
     */
    public int cupNum() {
        return cups;
    }

    /**
     * The portrait JSON is parsed on first use.
     */
    public PortraitInfoBean portraitData() {
        // A null parse result is not cached, so the next call parses again. The cache is
        // transient, so it is rebuilt after Java serialization.
        if (portraitData == null) {
            portraitData = JsonUtil.parseAs(portrait, PortraitInfoBean.class);
        }
        return portraitData;
    }
}
