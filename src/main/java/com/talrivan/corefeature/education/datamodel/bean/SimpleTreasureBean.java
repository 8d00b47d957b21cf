/*
 * Describes a quantity of one treasure item, keyed by tid, with its open status, tip text, picture
 * path and creation time, plus a selection flag that lives only in memory.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A treasure item in a quantity: what the user owns, a box holds or a composition needs.
 * status: 0 not opened yet, 1 opened.
 */
public class SimpleTreasureBean implements Serializable {

    long tid;
    long num;
    int status;
    String tips;
    String path;
    long createtime;
    /**
     * Being transient, this flag is left out of Java serialization and reads false after an object
     * is deserialized; selectedValue and valueSelected are its only accessors.
     */
    transient boolean selected;

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public SimpleTreasureBean() {
    }

    /**
     * Sets only tid; num, status and createtime stay 0 and the strings stay null.
     */
    public SimpleTreasureBean(long tid) {
        this.tid = tid;
    }

    public boolean selectedValue() {
        return selected;
    }

    public void valueSelected(boolean selected) {
        this.selected = selected;
    }
}
