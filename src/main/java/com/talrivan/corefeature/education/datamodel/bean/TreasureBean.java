/*
 * Describes one treasure item: name, description, picture path, drop settings, compose list, type,
 * selling rate and a raw JSON data string. picUrl joins the picture path to the base URL held by
 * UserDataManager. data() parses the JSON string into a TreasureDataBean and caches it. copy()
 * builds a new bean from the stored fields.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;

import java.io.Serializable;
import java.util.List;

public class TreasureBean implements Serializable {

    /**
     * These are the possible values of the type field; TYPE_DEFAULT equals the int default, so a
     * type that was never set reads as TYPE_DEFAULT.
     */
    public static final int TYPE_DEFAULT= 0;
    public static final int TYPE_WING = 1;
    public static final int TYPE_USABLE_ITEM = 2;
    public static final int TYPE_RANDOM_DIAMOND = 3;
    long tid;
    String name;
    String desc;
    String picPath;
    long num;
    long dropScore;
    String dropArea;
    int dropRate;
    List<ComposeBean> composeList;
    int type;
    long sellingrate;
    String data;

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getDropScore() {
        return dropScore;
    }

    public void setDropScore(long dropScore) {
        this.dropScore = dropScore;
    }

    public String getDropArea() {
        return dropArea;
    }

    public void setDropArea(String dropArea) {
        this.dropArea = dropArea;
    }

    public int getDropRate() {
        return dropRate;
    }

    public void setDropRate(int dropRate) {
        this.dropRate = dropRate;
    }

    public List<ComposeBean> getComposeList() {
        return composeList;
    }

    public void setComposeList(List<ComposeBean> composeList) {
        this.composeList = composeList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSellingrate() {
        return sellingrate;
    }

    public void setSellingrate(long sellingrate) {
        this.sellingrate = sellingrate;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String picUrl(){
        // Returns null when there is no picture path instead of the bare base URL; otherwise the
        // path is appended directly, with no separator added.
        return picPath == null ? null : UserDataManager.getInstance().getBaseUrl() + picPath;
    }

    /**
     * Parses the data string on first use and keeps the result. A later setData call does not
     * reset this cache, and while the cache is null each call parses again.
     */
    public TreasureDataBean data(){
        if(treasureData == null){
            treasureData = JsonUtil.parseAs(getData(), TreasureDataBean.class);
        }
        return treasureData;
    }

    TreasureDataBean treasureData;

    /**
     * Copies every field except the treasureData cache, so the copy parses its own data on its
     * first data() call. composeList is the same list object in both beans.
     */
    public TreasureBean copy(){
        TreasureBean bean = new TreasureBean();
        bean.setTid(tid);
        bean.setName(name);
        bean.setDesc(desc);
        bean.setPicPath(picPath);
        bean.setNum(num);
        bean.setDropScore(dropScore);
        bean.setDropArea(dropArea);
        bean.setDropRate(dropRate);
        bean.setComposeList(composeList);
        bean.setType(type);
        bean.setSellingrate(sellingrate);
        bean.setData(data);
        return bean;
    }



}
