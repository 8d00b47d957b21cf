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
    List<KeyValueBean> songList;
    String unitKey;
    String uuid;
    Integer index;

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getAnswer() {
        return answer;
    }

    public int getType() {
        return type;
    }

    public List<KeyValueBean> getSongList() {
        return songList;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public Integer getIndex() {
        return index;
    }

    public TikuReadItemBean() {
    }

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
