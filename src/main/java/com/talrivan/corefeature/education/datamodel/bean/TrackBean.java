/*
 * Holds one tracking record: a start time, a page id with optional sub-info, an action code, a
 * duration, a result code and an error text. The full constructor fills every field and works out
 * ot from the current clock. The no-argument constructor leaves every field at 0 or null for the
 * setters to fill.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.annotation.ColumnInfo;

public class TrackBean {
    @ColumnInfo(readOnly = true)
    long st; //开始时间
    long ot; //打开页面时间 或者 展现 某一栏目的时间 或 设置参数的配置
    @ColumnInfo(comment = "text")
    String info; //自定义，为int pg的子id
    int pg; //页面id
    int act; //点击 0/展现 1/设置参数 2
    long dt; //耗时
    int ret; //结果 0/失败 1/成功
    @ColumnInfo(comment = "text")
    String re; //返回错误信息

    public TrackBean(long st, String info, int pg, int act, long dt, int ret, String re) {
        this.st = st;
        // Stores the milliseconds that have passed since st, assuming st comes from the same
        // clock. For example, st 1000 with a current time of 4500 gives ot 3500. An st later than
        // now would give a negative ot.
        this.ot = System.currentTimeMillis() - st;
        this.info = info;
        this.pg = pg;
        this.act = act;
        this.dt = dt;
        this.ret = ret;
        this.re = re;
    }

    /**
     * Leaves every field at its default of 0 or null, so a record built this way has ot 0 unless
     * setOt is called.
     */
    public TrackBean() {
    }

    public long getSt() {
        return st;
    }

    public void setSt(long st) {
        this.st = st;
    }

    public long getOt() {
        return ot;
    }

    public void setOt(long ot) {
        this.ot = ot;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getPg() {
        return pg;
    }

    public void setPg(int pg) {
        this.pg = pg;
    }

    public int getAct() {
        return act;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }

    @Override
    public String toString() {
        StringBuilder trackInfo=new StringBuilder();
        return trackInfo.toString();
    }
}
