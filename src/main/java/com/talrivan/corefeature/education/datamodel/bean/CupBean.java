/*
 * Records one cup result: a count, the total time taken, the number of mistakes, the treasures
 * won, a creation time and a unit key.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.util.List;

public class CupBean {

    int count;
    long totalTakeTime;
    int mistakeCount;
    List<SimpleTreasureBean> treasureList;
    long createtime;
    String unitKey;

    public CupBean() {
    }

    /**
     * Sets only count, time and mistakes. The treasure list and unit key stay null and the
     * creation time stays 0.
     */
    public CupBean(int count, long totalTakeTime, int mistakeCount) {
        this.count = count;
        this.totalTakeTime = totalTakeTime;
        this.mistakeCount = mistakeCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTotalTakeTime() {
        return totalTakeTime;
    }

    public void setTotalTakeTime(long totalTakeTime) {
        this.totalTakeTime = totalTakeTime;
    }

    public int getMistakeCount() {
        return mistakeCount;
    }

    public void setMistakeCount(int mistakeCount) {
        this.mistakeCount = mistakeCount;
    }

    public List<SimpleTreasureBean> getTreasureList() {
        return treasureList;
    }

    public void setTreasureList(List<SimpleTreasureBean> treasureList) {
        this.treasureList = treasureList;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * The unit key has no getUnitKey/setUnitKey pair; it is read and written only through
     * unitKeyValue and valueUnitKey.
     */
    public String unitKeyValue() {
        return unitKey;
    }

    public void valueUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }
}
