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

    public void setFinishKey(String finishKey) {
        this.finishKey = finishKey;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
