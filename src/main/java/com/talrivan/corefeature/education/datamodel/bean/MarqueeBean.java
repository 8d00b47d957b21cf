/*
 * Holds one news entry as sent, with images and param kept as JSON strings. imageUris and
 * paramBean parse those strings on every call and keep no cache. marqueeString chooses the line
 * that is scrolled.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;

import java.io.Serializable;
import java.util.List;

/**
 * A news entry shown in the marquee and the news list. type 1: news, 2: activity.
 * images is a JSON list of image uris; param a JSON MarqueeParamBean.
 */
public class MarqueeBean implements Serializable {

    /**
     * The id is a boxed Long. An entry built with the three-argument constructor therefore has a
     * null id, unlike the primitive fields, which start at 0.
     */
    Long id;
    int type;
    String typeStr;
    String title;
    String text;
    String uri;
    long time;
    String images;
    String param;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public MarqueeBean() {
    }

    /**
     * Builds a local entry with only text, time and uri. Title stays null, so marqueeString falls
     * back to the text.
     */
    public MarqueeBean(String text, long time, String uri) {
        this.text = text;
        this.time = time;
        this.uri = uri;
    }

    /**
     * The image uris, parsed from images; empty when there are none.
     */
    public List<String> imageUris() {
        // Parses images on every call with the string-list parser; the result is not cached, so
        // callers that use it more than once should keep the returned list.
        return ListJsonParser.parse(images, ListJsonParser.StringListJsonParser.class);
    }

    /**
     * The banner and links of this entry, parsed from param; an empty bean when there is none.
     */
    public MarqueeParamBean paramBean() {
        // An empty param skips parsing, and a null parse result is replaced as well, so callers
        // always get a non-null bean.
        MarqueeParamBean bean = CommonUtil.isEmptyObject(param) ? null : JsonUtil.parseAs(param, MarqueeParamBean.class);
        return bean == null ? new MarqueeParamBean() : bean;
    }

    /**
     * The text the marquee scrolls: the title, or the text when there is no title.
     */
    public String marqueeString() {
        // The title is returned whenever isEmptyObject does not flag it. Otherwise the text is
        // passed through nullToEmpty before it is returned.
        return CommonUtil.isEmptyObject(title) ? CommonUtil.nullToEmpty(text) : title;
    }
}
