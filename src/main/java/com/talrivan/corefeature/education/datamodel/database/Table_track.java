/*
 * Maps one tracking event row in a single table named "table_track" that all users share, since no
 * uid goes into the name. The full constructor records a start time and derives ot from it.
 * toString asks TrackManager for labels built from act, pg, dt and the ret/re pair, and
 * toTrackBean copies the row into a TrackBean.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.TrackBean;
import com.talrivan.corefeature.education.handler.TrackManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Table_track extends DBModel {

    long st;
    long ot;
    @ColumnInfo(comment = "text")
    String info;
    int pg;
    int act;
    long dt;
    int ret;
    @ColumnInfo(comment = "text")
    String re;

    @Override
    public String tableName() {
        return "table_track";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("table_track");
    }

    /**
     * st is a millisecond timestamp on the System.currentTimeMillis clock, and ot is the time
     * elapsed since then. For example, st taken 1500 ms earlier gives ot = 1500; a future st gives
     * a negative ot.
     */
    public Table_track(long st, String info, int pg, int act, long dt, int ret, String re) {
        this.st = st;
        this.ot = System.currentTimeMillis() - st;
        this.info = info;
        this.pg = pg;
        this.act = act;
        this.dt = dt;
        this.ret = ret;
        this.re = re;
    }

    public Table_track() {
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
        // Joins info, passed through CommonUtil.nullToEmpty, and four TrackManager labels
        // directly, with no separator between them.
        return CommonUtil.nullToEmpty(info)+TrackManager.getInstance().actLabel(this.act) + TrackManager.getInstance().pageName(this.pg) + TrackManager.getInstance().durationLabel(this.dt) + TrackManager.getInstance().trackParamLabel(this.ret, this.re);
    }

    /**
     * Copies every field except st, so the bean carries the elapsed time ot but not the start
     * time.
     */
    public TrackBean toTrackBean() {
        TrackBean bean = new TrackBean();
        bean.setAct(this.getAct());
        bean.setOt(this.getOt());
        bean.setInfo(this.getInfo());
        bean.setPg(this.getPg());
        bean.setRet(this.getRet());
        bean.setRe(this.getRe());
        bean.setDt(this.getDt());
        return bean;
    }


    /**
     * Produces one bean per row in list order; an empty list gives an empty result, and a null
     * list throws NullPointerException.
     */
    public static List<TrackBean> toTrackBean(List<Table_track> list) {
        List<TrackBean> result = new ArrayList<>();
        for (Table_track d : list) {
            result.add(d.toTrackBean());
        }
        return result;

    }

}
