/*
 * Holds a chinese word list together with the unit it belongs to. The no-argument constructor
 * gives an empty bean for a parser to fill, and the four-argument one builds it from course, book,
 * unit and words. A transient flag travels alongside it and reads false after Java serialization.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A chinese word list (custom listen) saved on the server: the unit it belongs to, its words (r),
 * the zip with its audio (path) and how it is shared.
 */
public class ChineseResult implements Serializable {

    String key;
    String course;
    int bookid;
    String unitid;
    String path;
    /**
     * The list passed to the setter or constructor is stored by reference and is not copied.
     */
    List<ChineseWord> r;
    WeixinShareBean weixin;
    transient boolean updateDatabase;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<ChineseWord> getR() {
        return r;
    }

    public void setR(List<ChineseWord> r) {
        this.r = r;
    }

    public WeixinShareBean getWeixin() {
        return weixin;
    }

    public void setWeixin(WeixinShareBean weixin) {
        this.weixin = weixin;
    }

    public ChineseResult() {
    }

    /**
     * Leaves key, path and weixin null and the flag false; these are set later through setters, if
     * at all.
     */
    public ChineseResult(String course, int bookid, String unitid, List<ChineseWord> r) {
        this.course = course;
        this.bookid = bookid;
        this.unitid = unitid;
        this.r = r;
    }

    /**
     * Whether the downloaded list is to be written into its unit's row.
     */
    public boolean updateDatabaseValue() {
        return updateDatabase;
    }

    public void valueUpdateDatabase(boolean updateDatabase) {
        this.updateDatabase = updateDatabase;
    }
}
