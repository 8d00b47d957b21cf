package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * How well the user masters one unit, as a fraction 0..1.
 */
public class UnitMasterRecord implements Serializable {

    String unitKey;
    double percent;

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
