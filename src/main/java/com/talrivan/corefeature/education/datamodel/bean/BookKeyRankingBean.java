/*
 * Holds one ranking entry tied to unit keys: row number, user id, total time taken, mistake count,
 * score, nickname, unit-key data and a portrait kept as a string. Besides the plain accessors,
 * portraitData turns the portrait string into a PortraitInfoBean with JsonUtil and keeps the
 * result for later calls.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.JsonUtil;

import java.util.List;

public class BookKeyRankingBean {
    List<String> unitKeys;
    PortraitInfoBean portraitData;
    String portrait;
    long rownum;
    long uid;
    long totaltaketime;
    int mistakecount;
    long score;
    String nickname;
    int unitkeycount;
    String unitkey;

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

    public int getUnitkeycount() {
        return unitkeycount;
    }

    public void setUnitkeycount(int unitkeycount) {
        this.unitkeycount = unitkeycount;
    }

    public List<String> getUnitKeys() {
        return unitKeys;
    }

    public void setUnitKeys(List<String> unitKeys) {
        this.unitKeys = unitKeys;
    }

    public String getUnitkey() {
        return unitkey;
    }

    public void setUnitkey(String unitkey) {
        this.unitkey = unitkey;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * Parses the portrait string on first use and caches the result in the portraitData field. A
     * null parse result is not cached, so parsing runs again on the next call. setPortrait does
     * not clear the cache, so once a portrait has been parsed, later portrait changes are not
     * reflected here.
     */
    public PortraitInfoBean portraitData(){
        if(portraitData==null){
            portraitData = JsonUtil.parseAs(getPortrait(),PortraitInfoBean.class);
        }
        return portraitData;
    }
}
