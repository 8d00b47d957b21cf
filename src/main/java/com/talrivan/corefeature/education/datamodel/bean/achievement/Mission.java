/*
 * Declares the contract for a plan assessment: identity getters, keys used to find persisted begin
 * and bonus records, and stage navigation. allMissions lists the stages, and currentMission runs
 * updateCurrentProgress on them in order against a shared score chain. Because it extends
 * Serializable, whatever an implementation serializes must be serializable too.
 */
package com.talrivan.corefeature.education.datamodel.bean.achievement;

import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;

import java.io.Serializable;
import java.util.List;

public interface Mission<T > extends Serializable {
    String getTaskName();
    String getName();

    String getUUID();

    T getData();

    int getDisplayOrder();

    MissionAchievementBean getAchievement();

    /**
     * 获取考核子类型
     * @return
     */
    String subType();

    /**
     * missionUnitKey
     * @return
     */
    String unitKey();

    /**
     * 考核开始
     */
    void beginMission();

    /**
     * In AbstractMissionBean, beginMission stores its begin marker under this key and
     * isMissionBegin reads it.
     */
    String firstMissionUnitKey();

    /**
     * In AbstractMissionBean, isMissionEnd looks up a bonus record under this key.
     */
    String lastMissionUnitKey();

    /**
     * 获取考核内容详细介绍
     * @return
     */
    String missionIntro();

    /**
     * 是否已完成考核
     * @return
     */
    boolean isMissionEnd();


    boolean isMissionBegin();


    /**
     * 是否达成考核目标
     * @return
     */
    boolean isFinish();

    /**
     * 奖励是否未领取
     * @return
     */
    boolean isReward();

    /**
     * Stages in the order currentMission checks them; missionIntro numbers them in the same order.
     */
    List<Mission<T>> allMissions();

    /**
     * 当前进行的考核
     * null表示全部完成
     * @return
     */
    Mission<T> currentMission();

    /**
     * 更新当前考核进度
     * @param scoreHistoryChain
     */
    void updateCurrentProgress(final ChainBean scoreHistoryChain) ;

}
