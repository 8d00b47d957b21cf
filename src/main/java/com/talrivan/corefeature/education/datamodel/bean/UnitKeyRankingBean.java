/*
 * One row of a ranking for a unit key: rank number, user id, total time taken, mistake count,
 * score, nickname and a portrait string. portraitData() turns the portrait string into a
 * PortraitInfoBean.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.JsonUtil;

public class UnitKeyRankingBean {

    long rownum;
    long uid;
    long totaltaketime;
    int mistakecount;
    long score;
    String nickname;
    String portrait;
    PortraitInfoBean portraitData;

    public long getRownum() {
        return rownum;
    }

    public void setRownum(long rownum) {
        this.rownum = rownum;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTotaltaketime() {
        return totaltaketime;
    }

    public void setTotaltaketime(long totaltaketime) {
        this.totaltaketime = totaltaketime;
    }

    public int getMistakecount() {
        return mistakecount;
    }

    public void setMistakecount(int mistakecount) {
        this.mistakecount = mistakecount;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * Parses the portrait JSON through JsonUtil on the first call and caches the result. A later
     * setPortrait does not clear this cache, and while the cache is null each call parses again.
     */
    public PortraitInfoBean portraitData(){
        if(portraitData == null){
            portraitData =  JsonUtil.parseAs(getPortrait(), PortraitInfoBean.class);
        }
        return portraitData;
    }


}
