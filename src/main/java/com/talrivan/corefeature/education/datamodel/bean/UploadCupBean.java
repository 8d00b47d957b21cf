/*
 * Groups two maps keyed by string, one of CupBean and one of MissionBonusBean, each with a plain
 * getter and setter; both are null until set.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.datamodel.bean.achievement.MissionBonusBean;

import java.util.Map;

public class UploadCupBean {

    Map<String, CupBean> cupBeans;

    Map<String, MissionBonusBean> missionBonus;

    public Map<String, CupBean> getCupBeans() {
        return cupBeans;
    }

    public void setCupBeans(Map<String, CupBean> cupBeans) {
        this.cupBeans = cupBeans;
    }

    public Map<String, MissionBonusBean> getMissionBonus() {
        return missionBonus;
    }

    public void setMissionBonus(Map<String, MissionBonusBean> missionBonus) {
        this.missionBonus = missionBonus;
    }
}
