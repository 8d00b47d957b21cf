/*
 * Represents one row of a test score list. type marks the row as a book title, unit title, item,
 * not-downloaded book or unlock title, and remarksType classifies the item's status. The row can
 * also point at the plan, selection and unit it came from. Those references, the permission flag,
 * the wrong list and hasTest are set only through setters or value methods after construction.
 * valuePermission and valueTikuable return this so they can be chained, while valuePlan and
 * valueSelection return nothing.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.lorvavik.datamodel.bean.KeyValueBean;

import java.io.Serializable;
import java.util.List;

public class PlanTestScoreBean implements Serializable {

    public final static int TYPE_BOOK_TITLE = 1;
    public final static int TYPE_UNIT_TITLE = 2;
    public final static int TYPE_ITEM = 3;
    public final static int TYPE_BOOK_NOT_DOWNLOAD = 4;
    public final static int TYPE_UNIT_UNLOCK_TITLE = 5;

    /**
     * Codes stored in remarksType, kept separate from the free-text remarks field.
     */
    public final static int REMARKS_TYPE_UNDONE = 1;
    public final static int REMARKS_TYPE_MASTER= 2;
    public final static int REMARKS_TYPE_WANGUCUOTI = 3;
    public final static int REMARKS_TYPE_CUOTI = 4;
    public final static int REMARKS_TYPE_PRE_MASTER = 5;

    int type;
    String name;
    float lostScore;
    String remarks;
    int remarksType;
    String bookKey;
    String unitKey;
    String questionuuid;
    /**
     * Held as a long. This class neither reads nor converts it, so its unit is whatever the caller
     * stores.
     */
    long lastTime;

    boolean hasPermission;

    public List<KeyValueBean> getWrongs() {
        return wrongs;
    }

    public void setWrongs(List<KeyValueBean> wrongs) {
        this.wrongs = wrongs;
    }

    /**
     * Declared after its accessors. Neither constructor sets it, so it stays null until setWrongs
     * is called.
     */
    List<KeyValueBean> wrongs;

    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    AbstractPlan plan;
    PlanSelectionBean selection;
    PlanUnitable tikuable;



    /**
     * Leaves every field at its default, so type is 0, which matches none of the TYPE constants,
     * until a setter runs.
     */
    public PlanTestScoreBean() {
    }

    /**
     * Covers the display fields only. hasPermission, wrongs, plan, selection, tikuable and hasTest
     * keep their defaults.
     */
    public PlanTestScoreBean(int type, String name, float lostScore, String remarks, int remarksType, String bookKey, String unitKey, String questionuuid, long lastTime) {
        this.type = type;
        this.name = name;
        this.lostScore = lostScore;
        this.remarks = remarks;
        this.remarksType = remarksType;
        this.bookKey = bookKey;
        this.unitKey = unitKey;
        this.questionuuid = questionuuid;
        this.lastTime = lastTime;
    }

    public int getRemarksType() {
        return remarksType;
    }

    public void setRemarksType(int remarksType) {
        this.remarksType = remarksType;
    }

    public String getQuestionuuid() {
        return questionuuid;
    }

    public void setQuestionuuid(String questionuuid) {
        this.questionuuid = questionuuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getLostScore() {
        return lostScore;
    }

    public void setLostScore(float lostScore) {
        this.lostScore = lostScore;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBookKey() {
        return bookKey;
    }

    public void setBookKey(String bookKey) {
        this.bookKey = bookKey;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Returns this so permission can be set inline, for example new
     * PlanTestScoreBean(...).valuePermission(true).valueTikuable(unit).
     */
    public PlanTestScoreBean valuePermission(boolean hasPermission){
        setHasPermission(hasPermission);
        return this;
    }
    public AbstractPlan plan() {
        return plan;
    }

    public void valuePlan(AbstractPlan plan) {
        this.plan = plan;
    }

    public PlanTestScoreBean valueTikuable(PlanUnitable tikuable){
        this.tikuable = tikuable;
        return this;
    }

    public PlanSelectionBean selection() {
        return selection;
    }

    public void valueSelection(PlanSelectionBean selection) {
        this.selection = selection;
    }

    public PlanUnitable tikuable() {
        return tikuable;
    }

    /**
     * False unless valueHasTest sets it; neither constructor touches it.
     */
    boolean hasTest;
    public boolean hasTest(){
        return hasTest;
    }
    public void valueHasTest(boolean hasTest){
        this.hasTest = hasTest;
    }
}
