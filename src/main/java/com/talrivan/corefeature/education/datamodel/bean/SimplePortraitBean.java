/*
 * Stores one owned portrait as its pid and a creation time, set later or with the pid given to the
 * constructor.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A portrait the user owns, by its id.
 */
public class SimplePortraitBean implements Serializable {

    int pid;
    long createtime;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public SimplePortraitBean() {
    }

    /**
     * Leaves createtime at 0 when built from a pid alone.
     */
    public SimplePortraitBean(int pid) {
        this.pid = pid;
    }
}
