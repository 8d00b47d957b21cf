/*
 * Holds a vip level, the highest level and a list of treasure items as bonus, all set through
 * setters.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The vip level a vip permission group gives.
 */
public class VipBean implements Serializable {

    int lv;
    int maxLv;
    /**
     * Each SimpleTreasureBean gives an item tid and its num; the list is null until set.
     */
    List<SimpleTreasureBean> bonus;

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public int getMaxLv() {
        return maxLv;
    }

    public void setMaxLv(int maxLv) {
        this.maxLv = maxLv;
    }

    public List<SimpleTreasureBean> getBonus() {
        return bonus;
    }

    public void setBonus(List<SimpleTreasureBean> bonus) {
        this.bonus = bonus;
    }
}
