package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * Mastery of the trained part of a homework item, in percent.
 */
public class ReportIndexMasterBean implements Serializable {

    int masterTrain;

    public int getMasterTrain() {
        return masterTrain;
    }

    public void setMasterTrain(int masterTrain) {
        this.masterTrain = masterTrain;
    }
}
