/*
 * Describes a media file by path, format, duration, size, URL, creation time and optional mask,
 * and can instead act as a group whose items are listed in childs. The constructors choose between
 * the group form and the single-file form, and fields they leave out stay 0 or null. Width is
 * stored in width but exposed as getW and setW, while height is stored in h.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

public class PathUrlBean implements Serializable {
    String path,format;
    int duration,width,h;
    String url;
    long createTime;

    /**
     * Boxed so that null can mean no mask, distinct from 0.
     */
    Integer mask;

    List<PathUrlBean> childs;

    public List<PathUrlBean> getChilds() {
        return childs;
    }

    public void setChilds(List<PathUrlBean> childs) {
        this.childs = childs;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public PathUrlBean() {
    }

    /**
     * Group form: path, format and size stay unset, and only childs and createTime are filled.
     */
    public PathUrlBean(List<PathUrlBean> childs,long createTime) {
        this.childs = childs;
        this.createTime = createTime;
    }

    public PathUrlBean(String path, String format,long createTime) {
        this.path = path;
        this.format = format;
        this.createTime = createTime;
    }

    public PathUrlBean(String path, String format) {
        this.path = path;
        this.format = format;
    }

    /**
     * The height argument is stored in h, the same field that getH and setH use.
     */
    public PathUrlBean(String path, String format, int width, int height) {
        this.path = path;
        this.format = format;
        this.width = width;
        this.h = height;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getMask() {
        return mask;
    }

    public void setMask(Integer mask) {
        this.mask = mask;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * The accessor property is named w although the field is width, so accessor-based mapping sees
     * w.
     */
    public int getW() {
        return width;
    }

    public void setW(int w) {
        this.width = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
}
