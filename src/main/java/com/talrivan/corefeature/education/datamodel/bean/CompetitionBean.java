/*
 * Carries the unit and book keys of a competition, the key of the unit before it, a level label
 * and a tips string as plain get/set properties. No code in the class reads or checks these
 * values; callers fill them in and read them back.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

public class CompetitionBean implements Serializable {

    String unitKey;
    String bookKey;
    String previousUnitKey;
    String levelStr;
    String previousTips;

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public String getBookKey() {
        return bookKey;
    }

    public void setBookKey(String bookKey) {
        this.bookKey = bookKey;
    }

    public String getPreviousUnitKey() {
        return previousUnitKey;
    }

    public void setPreviousUnitKey(String previousUnitKey) {
        this.previousUnitKey = previousUnitKey;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public void setLevelStr(String levelStr) {
        this.levelStr = levelStr;
    }

    public String getPreviousTips() {
        return previousTips;
    }

    public void setPreviousTips(String previousTips) {
        this.previousTips = previousTips;
    }
}
