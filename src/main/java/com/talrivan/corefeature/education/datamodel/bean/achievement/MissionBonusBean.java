/*
 * Records one received mission bonus as the uuid of the finishing score and a coin amount, built
 * empty or with both values.
 */
package com.talrivan.corefeature.education.datamodel.bean.achievement;

import java.io.Serializable;

/**
 * A mission bonus the user received: finishKey is the uuid of the score that finished the
 * mission, bonus the coins it gave.
 */
public class MissionBonusBean implements Serializable {

    String finishKey;
    int bonus;

    public String getFinishKey() {
        return finishKey;
    }

    public void setFinishKey(String finishKey) {
        this.finishKey = finishKey;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public MissionBonusBean() {
    }

    /**
     * finishKey comes first, then bonus; the empty constructor leaves them null and 0.
     */
    public MissionBonusBean(String finishKey, int bonus) {
        this.finishKey = finishKey;
        this.bonus = bonus;
    }
}
