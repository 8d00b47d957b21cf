/*
 * Holds the tuning values for one competition game mode behind the CompetitionGameParam read
 * interface: cooldowns, tips, base damage, path speed and per-level increase ratios, most in
 * String-keyed maps. Setters exist only on this class, so code that fills it uses the class while
 * readers can use the interface. Getters return the stored references, so a change made through a
 * returned map is seen by every reader. Unset fields stay null, and meteorBaseDamageRatio defaults
 * to 0.
 */
package com.talrivan.corefeature.education.datamodel.bean.gameparam;

import com.talrivan.corefeature.education.datamodel.bean.TipBean;

import java.util.List;
import java.util.Map;

public class CompetitionClearGameParam implements CompetitionGameParam {

    /**冷却时间**/
    Map<String, Long> cdDuration;

    /**
     * Tips are one plain list, not a per-key map like the other tuning values.
     */
    List<TipBean> tips;

    /**基础攻击力**/
    Map<String, Float> baseDamage;

    /**陨石的基础攻击力占比**/
    float meteorBaseDamageRatio;

    /**最大路径移动速度**/
    Map<String, Float> maxSpeed;

    /**下一关路径速度提升比率**/
    Map<String, Float> nextLevelSpeedRatio;

    /**下一关攻击力提升比率**/
    Map<String, Float> nextLevelDamageRatio;


    @Override
    public Map<String, Long> getCdDuration() {
        return cdDuration;
    }

    public void setCdDuration(Map<String, Long> cdDuration) {
        this.cdDuration = cdDuration;
    }

    @Override
    public List<TipBean> getTips() {
        return tips;
    }

    public void setTips(List<TipBean> tips) {
        this.tips = tips;
    }

    @Override
    public Map<String, Float> getBaseDamage() {
        return baseDamage;
    }

    public void setBaseDamage(Map<String, Float> baseDamage) {
        this.baseDamage = baseDamage;
    }

    /**
     * A single float shared by all keys, unlike the per-key baseDamage map.
     */
    @Override
    public float getMeteorBaseDamageRatio() {
        return meteorBaseDamageRatio;
    }

    public void setMeteorBaseDamageRatio(float meteorBaseDamageRatio) {
        this.meteorBaseDamageRatio = meteorBaseDamageRatio;
    }

    @Override
    public Map<String, Float> getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(Map<String, Float> maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    @Override
    public Map<String, Float> getNextLevelSpeedRatio() {
        return nextLevelSpeedRatio;
    }

    public void setNextLevelSpeedRatio(Map<String, Float> nextLevelSpeedRatio) {
        this.nextLevelSpeedRatio = nextLevelSpeedRatio;
    }

    @Override
    public Map<String, Float> getNextLevelDamageRatio() {
        return nextLevelDamageRatio;
    }

    public void setNextLevelDamageRatio(Map<String, Float> nextLevelDamageRatio) {
        this.nextLevelDamageRatio = nextLevelDamageRatio;
    }
}
