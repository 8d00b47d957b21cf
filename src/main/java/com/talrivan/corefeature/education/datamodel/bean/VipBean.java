package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * The vip level a vip permission group gives.
 */
public class VipBean implements Serializable {

    int lv;
    int maxLv;
    String bonus;

    public int getLv() {
        return lv;
    }

    public int getMaxLv() {
        return maxLv;
    }

    public String getBonus() {
        return bonus;
    }
}
