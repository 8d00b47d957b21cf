/*
 * Serializable value for one item of a read exercise, built either through the no-arg constructor
 * and setters or all at once through the full constructor. It carries what is displayed (title,
 * content, pic, explain, answer), how items are ordered (displayOrder, index) and the audios as
 * KeyValueBean pairs. unitKey and uuid tie the item back to its source. No method derives
 * anything; the class only holds values.
 */
package com.talrivan.corefeature.education.datamodel.bean.tiku;

import com.lorvavik.datamodel.bean.KeyValueBean;

import java.io.Serializable;
import java.util.List;

/**
 * One item of a read (recording) exercise: its title, content text, picture, answer, type, the
 * audios to play, the unit it comes from and its index in the exercise.
 */
public class TikuReadItemBean implements Serializable {

    int displayOrder;
    String title;
    String content;
    String pic;
    String explain;
    String answer;
    int type;
    /**
     * The list is kept as the reference the setter or constructor receives, so later changes the
     * caller makes to it show here too.
     */
    List<KeyValueBean> songList;
    String unitKey;
    String uuid;
    /**
     * Boxed, so null can mean no index, while displayOrder defaults to 0.
     */
    Integer index;

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<KeyValueBean> getSongList() {
        return songList;
    }

    public void setSongList(List<KeyValueBean> songList) {
        this.songList = songList;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public TikuReadItemBean() {
    }

    /**
     * Arguments follow the field order; many of them are Strings, so two swapped arguments still
     * compile and land in the wrong fields.
     */
    public TikuReadItemBean(int displayOrder, String title, String content, String pic, String explain, String answer,
                            int type, List<KeyValueBean> songList, String unitKey, String uuid, Integer index) {
        this.displayOrder = displayOrder;
        this.title = title;
        this.content = content;
        this.pic = pic;
        this.explain = explain;
        this.answer = answer;
        this.type = type;
        this.songList = songList;
        this.unitKey = unitKey;
        this.uuid = uuid;
        this.index = index;
    }
}
