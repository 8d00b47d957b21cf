/*
 * Pairs one commodity with a list of bonus items, all of type SimpleTreasureBean, and both fields
 * start null. Serializing it also requires SimpleTreasureBean to be serializable.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;
import java.util.List;

public class MallBean implements Serializable {
    List<SimpleTreasureBean> bonus;
    SimpleTreasureBean commodity;

    public SimpleTreasureBean getCommodity() {
        return commodity;
    }

    public void setCommodity(SimpleTreasureBean commodity) {
        this.commodity = commodity;
    }

    public List<SimpleTreasureBean> getBonus() {
        return bonus;
    }

    public void setBonus(List<SimpleTreasureBean> bonus) {
        this.bonus = bonus;
    }
}
