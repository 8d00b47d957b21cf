/*
 * Holds the same competition tuning as CompetitionClearGameParam plus per-key settings for the
 * poem game: Integer flags for blanking the title, author and dynasty and for showing
 * explanations, and a float blank ratio. The shared values are read through CompetitionGameParam,
 * while the five extra maps have getters only on this class, so code holding the interface type
 * must cast to reach them. Like the other holder, it stores and returns map references without
 * copying, and unset fields stay null.
 */
package com.talrivan.corefeature.education.datamodel.bean.gameparam;

import com.talrivan.corefeature.education.datamodel.bean.TipBean;

import java.util.List;
import java.util.Map;

public class CompetitionPoemGameParam implements CompetitionGameParam {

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

    /**是否挖空题目**/
    Map<String, Integer> isGenerateTitleMap;

    /**是否挖空作者**/
    Map<String, Integer> isGenerateAuthorMap;

    /**是否挖空朝代**/
    Map<String, Integer> isGenerateDynastyMap;

    /**是否显示解释**/
    Map<String, Integer> isShowExplainMap;

    /**挖空比例**/
    Map<String, Float> fillBlankRatioMap;


    /**
     * These seven overrides match CompetitionClearGameParam one for one, so either class can be
     * passed where CompetitionGameParam is expected.
     */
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

    /**
     * The flag maps hold Integer values, not Boolean; get on an absent key returns null, and
     * unboxing that into an int throws a NullPointerException.
     */
    public Map<String, Integer> getIsGenerateTitleMap() {
        return isGenerateTitleMap;
    }

    public void setIsGenerateTitleMap(Map<String, Integer> isGenerateTitleMap) {
        this.isGenerateTitleMap = isGenerateTitleMap;
    }

    public Map<String, Integer> getIsGenerateAuthorMap() {
        return isGenerateAuthorMap;
    }

    public void setIsGenerateAuthorMap(Map<String, Integer> isGenerateAuthorMap) {
        this.isGenerateAuthorMap = isGenerateAuthorMap;
    }

    public Map<String, Integer> getIsGenerateDynastyMap() {
        return isGenerateDynastyMap;
    }

    public void setIsGenerateDynastyMap(Map<String, Integer> isGenerateDynastyMap) {
        this.isGenerateDynastyMap = isGenerateDynastyMap;
    }

    public Map<String, Integer> getIsShowExplainMap() {
        return isShowExplainMap;
    }

    public void setIsShowExplainMap(Map<String, Integer> isShowExplainMap) {
        this.isShowExplainMap = isShowExplainMap;
    }

    /**
     * Ratios are floats per key, stored as given with no range check.
     */
    public Map<String, Float> getFillBlankRatioMap() {
        return fillBlankRatioMap;
    }

    public void setFillBlankRatioMap(Map<String, Float> fillBlankRatioMap) {
        this.fillBlankRatioMap = fillBlankRatioMap;
    }
}
