/*
 * Read-only view of a competition game's tuning: each getter returns cooldowns, tips, damage,
 * speed or level ratios, and each implementation decides where the values come from.
 */
package com.talrivan.corefeature.education.datamodel.bean.gameparam;

import com.talrivan.corefeature.education.datamodel.bean.TipBean;

import java.util.List;
import java.util.Map;

public interface CompetitionGameParam {

    /**
     * 冷却时间
     */
    public Map<String, Long> getCdDuration();

    /**
     * 提示
     */
    List<TipBean> getTips();

    /**
     * 基础攻击力
     */
    public Map<String, Float> getBaseDamage();

    /**
     * 陨石的基础攻击力占比
     */
    public float getMeteorBaseDamageRatio();

    /**
     * 最大路径速度
     */
    public Map<String, Float> getMaxSpeed();


    /**
     * 下一关路径速度提升比率
     */
    public Map<String, Float> getNextLevelSpeedRatio();

    /**
     * 下一关基础攻击力提升比率
     */
    public Map<String, Float> getNextLevelDamageRatio();

    /**
     * Interface fields are implicitly public static final, so every implementation shares these
     * two string codes.
     */
    String FIREBALL_TYPE = "1";
    String METEOR_TYPE = "2";
}
