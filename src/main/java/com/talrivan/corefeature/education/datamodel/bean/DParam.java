/*
 * Describes one item to play or show: its tag, category, group placement, title, audio paths, step
 * indices, a list of DTikuable entries and display settings. stepValue and hasStep check a stored
 * step against the length of a tag string. songList pairs a local file path with the full mp3 URL
 * for playback. The fillMode, fontSize and speed helpers fall back to 0 whenever the settings or a
 * value within them is null.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DParam implements Serializable  {
    String tag;
    String category;
    String group;
    int groupOrder;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    String version;
    String nameInGroup;
    String title;
    String filename;
    String mp3Path;
    String mp3ZipPath;
    List<Integer> steps;
    List<DTikuable> params;
    Integer num;
    TikuReadBean tikuReadBean;

    int jsMode;
    DJSParam jsParam;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public TikuReadBean getTikuReadBean() {
        return tikuReadBean;
    }

    public void setTikuReadBean(TikuReadBean tikuReadBean) {
        this.tikuReadBean = tikuReadBean;
    }

    public int getJsMode() {
        return jsMode;
    }

    public DJSParam getJsParam() {
        return jsParam;
    }

    public void setJsParam(DJSParam jsParam) {
        this.jsParam = jsParam;
    }

    public void setJsMode(int jsMode) {
        this.jsMode = jsMode;
    }

    public String getGroup() {
        return group;
    }
    public void setGroup(String group) {
        this.group = group;
    }

    public int getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(int groupOrder) {
        this.groupOrder = groupOrder;
    }

    public String getNameInGroup() {
        return nameInGroup;
    }

    public void setNameInGroup(String nameInGroup) {
        this.nameInGroup = nameInGroup;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getMp3Path() {
        return mp3Path;
    }

    public void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    public String getMp3ZipPath() {
        return mp3ZipPath;
    }

    public void setMp3ZipPath(String mp3ZipPath) {
        this.mp3ZipPath = mp3ZipPath;
    }

    public List<Integer> getSteps() {
        return steps;
    }

    public void setSteps(List<Integer> steps) {
        this.steps = steps;
    }

    public List<DTikuable> getParams() {
        return params;
    }

    public void setParams(List<DTikuable> params) {
        this.params = params;
    }

    /**
     * True when stepValue finds a usable step; a stored step of 0 counts as present.
     */
    public boolean hasStep(String tag, int index) {
        return stepValue(tag,index) >=0;
    }

    /**
     * Returns the step stored at index only when steps is non-empty, index is within the list and
     * the step is shorter than tag's length; otherwise it returns -1. For example, steps [2,5]
     * with tag "abcd" give 2 at index 0, -1 at index 1 since 5 is not below 4, and -1 at index 2.
     */
    public int stepValue(String tag, int index) {

        if (tag == null) {
            return -1;
        } else if (!CommonUtil.isEmptyObject(getSteps()) && index < getSteps().size() && (getSteps().get(index)) < tag.length()) {
            return getSteps().get(index);
        } else {
            return -1;
        }

    }

    public List<KeyValueBean> songList() {
        List<KeyValueBean> songList = new ArrayList<KeyValueBean>();
        if (!CommonUtil.isEmptyObject(getFilename())) {
            String realPath = "file://" + ClientContext.getInstance().getClock().getSessionToken() + "/" + getFilename();
            KeyValueBean kv = new KeyValueBean(realPath, UserDataManager.getInstance().toFullUrl(getMp3Path()));
            songList.add(kv);
        }
        return songList;
    }

    /**
     * This and the next two helpers return 0 when jsParam or the requested field is null.
     */
    public int fillMode() {
        return (getJsParam()!=null&&getJsParam().getFillMode() != null) ? getJsParam().getFillMode() : 0;
    }

    public int fontSize() {
        return (getJsParam()!=null&&getJsParam().getFontSize() != null) ? getJsParam().getFontSize() : 0;
    }

    public float speed() {
        return (getJsParam()!=null&&getJsParam().getSpeed() != null) ? getJsParam().getSpeed() : 0;
    }

    /**
     * Replaces the settings only when the argument is non-null, so a null argument never clears
     * settings that are already stored.
     */
    public void syncDJSParam(DJSParam jsParam) {
        if (jsParam != null) {
            this.jsParam = jsParam;
        }
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
