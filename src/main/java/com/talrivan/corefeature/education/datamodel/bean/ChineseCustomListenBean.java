/*
 * Carries one shared word list through listing, download and playback. The server fields are kept
 * as received, and the two Data fields are filled in later by another step. portraitData turns the
 * portrait string into a bean on every call. A flag is set with valueUpdateDatabase and read back
 * with updateDatabaseValue. Because that flag is transient, it is not carried through Java
 * serialization and comes back false.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.JsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * A word list another user shared for a chinese unit. simplecr and chineseresult come encrypted;
 * the download fills simplecrData and chineseResultData from them.
 */
public class ChineseCustomListenBean implements Serializable {

    String pk;
    long updatetime;
    String course;
    int bookid;
    String unitid;
    String nickname;
    String school;
    String country;
    String province;
    String city;
    int prizecount;
    int downloadcount;
    String portrait;
    String baseUrl;
    /**
     * These raw strings stay as received. Nothing in this class decodes them, so simplecrData and
     * chineseResultData stay null until some other step sets them.
     */
    String simplecr;
    String chineseresult;
    WeixinShareBean weixin;
    /**
     * This is a raw List with no element type, so callers must cast its items. It is null until
     * set.
     */
    List simplecrData;
    ChineseResult chineseResultData;
    /**
     * Defaults to false, so a bean whose flag was never set counts as "just play". Java
     * serialization drops the field, so the value also resets to false after a copy.
     */
    transient boolean updateDatabase;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public String getUnitid() {
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getPrizecount() {
        return prizecount;
    }

    public void setPrizecount(int prizecount) {
        this.prizecount = prizecount;
    }

    public int getDownloadcount() {
        return downloadcount;
    }

    public void setDownloadcount(int downloadcount) {
        this.downloadcount = downloadcount;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getSimplecr() {
        return simplecr;
    }

    public void setSimplecr(String simplecr) {
        this.simplecr = simplecr;
    }

    public String getChineseresult() {
        return chineseresult;
    }

    public void setChineseresult(String chineseresult) {
        this.chineseresult = chineseresult;
    }

    public WeixinShareBean getWeixin() {
        return weixin;
    }

    public void setWeixin(WeixinShareBean weixin) {
        this.weixin = weixin;
    }

    public List getSimplecrData() {
        return simplecrData;
    }

    public void setSimplecrData(List simplecrData) {
        this.simplecrData = simplecrData;
    }

    public ChineseResult getChineseResultData() {
        return chineseResultData;
    }

    public void setChineseResultData(ChineseResult chineseResultData) {
        this.chineseResultData = chineseResultData;
    }

    public PortraitInfoBean portraitData() {
        // Parses on every call with no caching. A null parse result becomes an empty
        // PortraitInfoBean, so callers never get null here.
        PortraitInfoBean data = JsonUtil.parseAs(portrait, PortraitInfoBean.class);
        return data == null ? new PortraitInfoBean() : data;
    }

    /**
     * Whether the list, once downloaded, is to be written into its unit's row (true for a
     * download, false for just playing it).
     */
    public boolean updateDatabaseValue() {
        return updateDatabase;
    }

    /**
     * Set this before handing the bean on; if it is left unset, the default false applies.
     */
    public void valueUpdateDatabase(boolean updateDatabase) {
        this.updateDatabase = updateDatabase;
    }
}
