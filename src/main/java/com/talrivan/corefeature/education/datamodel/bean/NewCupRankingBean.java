/*
 * Holds one entry of a ranking list, where type 1 marks an entrant keyed by uid with a JSON
 * portrait string and type 2 marks one keyed by openid with wxnickname and wxheadurl. userUniqueId
 * and portraitData both branch on type and treat any other value as unknown. The portrait JSON is
 * parsed on first use and cached in portraitData. getWxheadurl does not return the stored field
 * but the URL rewritten by mediaSizeHeadUrl.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;

import java.io.Serializable;

public class NewCupRankingBean implements Serializable{
    int total;
    String portrait;
    long rownum;
    String remarks;
    long uid;
    String nickname;
    int type;

    String openid;
    String wxnickname;
    String wxheadurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWxnickname() {
        return wxnickname;
    }

    public void setWxnickname(String wxnickname) {
        this.wxnickname = wxnickname;
    }

    public String getWxheadurl() {
        // Returns the rewritten URL, so a set followed by a get does not give back the stored
        // value, and an entry with no slash reads back as null.
        return mediaSizeHeadUrl();
    }

    public void setWxheadurl(String wxheadurl) {
        this.wxheadurl = wxheadurl;
    }

    // replaces the trailing size segment of the head image url with "/132"
    public String mediaSizeHeadUrl(){
        if(CommonUtil.isEmptyObject(wxheadurl)){
            return null;
        }
        int out = wxheadurl.lastIndexOf("/");
        if(out>=0)
        {
            String out2 = wxheadurl.substring(0,out);
            return out2+"/132";
        }
        else {
            return null;
        }
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    String deviceModel;


    PortraitInfoBean portraitData;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public long getRownum() {
        return rownum;
    }

    public void setRownum(long rownum) {
        this.rownum = rownum;
    }

    /**
     * Type 1 gives the uid as a decimal string, type 2 gives openid (possibly null), and any other
     * type gives null.
     */
    public String userUniqueId(){
        NewCupRankingBean bean = this;
        if(bean.getType()==1){
            return ""+bean.getUid();
        }
        else if(bean.getType()==2){
            return bean.getOpenid();
        }
        else
        {
            return null;
        }
    }

    /**
     * Parses portrait only while the cache is null, so a later setPortrait does not refresh an
     * already parsed value.
     */
    private PortraitInfoBean uidPortraitData(){
        if(portraitData==null){
            portraitData = JsonUtil.parseAs(getPortrait(),PortraitInfoBean.class);
        }
        return portraitData;
    }

    public NewCupRankingPortraitBean portraitData(){
        if(getType()==1){
            // This branch calls portraitUrl on the parsed result, so portrait must hold JSON that
            // parses to an object here.
            return new NewCupRankingPortraitBean(nickname,uidPortraitData().portraitUrl());
        }
        if(getType()==2){
            // Passes the raw wxheadurl field, not the "/132" form that getWxheadurl returns.
            return new NewCupRankingPortraitBean(wxnickname,wxheadurl);
        }
        return new NewCupRankingPortraitBean();
    }


}
