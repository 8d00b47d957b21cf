package com.talrivan.corefeature.education.datamodel.bean.achievement;

import java.io.Serializable;

/**
 * A mission bonus the user received; finishKey is the uuid of the score that finished it.
 */
public class MissionBonusBean implements Serializable {

    String finishKey;
    long money;
    long createtime;

    public String getFinishKey() {
        return finishKey;
    }
}
