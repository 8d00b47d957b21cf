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
    List<ChineseWord> r;
    WeixinShareBean weixin;
    transient boolean updateDatabase;

    public String getKey() {
        return key;
    }

    public String getCourse() {
        return course;
    }

    public int getBookid() {
        return bookid;
    }

    public String getUnitid() {
        return unitid;
    }

    public String getPath() {
        return path;
    }

    public List<ChineseWord> getR() {
        return r;
    }

    public WeixinShareBean getWeixin() {
        return weixin;
    }

    public void setWeixin(WeixinShareBean weixin) {
        this.weixin = weixin;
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
