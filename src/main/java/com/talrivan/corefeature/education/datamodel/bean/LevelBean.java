/*
 * Holds one level's numeric settings: defense, life, damage ratio, progress cycle and magic
 * countdown times, a list of magic names and two ratio maps. Every field is public and also has a
 * getter and a setter that read and write that same field. Until set, the numbers are 0 and the
 * list and maps are null.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.util.List;
import java.util.Map;

public class LevelBean {
    public double defense;
    public float life;
    public float damageRatio;
    public List<String> magicList;
    /**
     * Values are typed as Object, so readers must cast or convert them.
     */
    public Map<String,Object> speedRatiosMap;
    /**
     * Values are boxed Floats, so looking up an absent type gives null, which throws if unboxed
     * into a float.
     */
    public Map<String,Float> typeAndDamageMap;
    public float progressCycleTime;
    public float magicCountDownTime;

    public float getProgressCycleTime() {
        return progressCycleTime;
    }

    public void setProgressCycleTime(float progressCycleTime) {
        this.progressCycleTime = progressCycleTime;
    }

    public float getMagicCountDownTime() {
        return magicCountDownTime;
    }

    public void setMagicCountDownTime(float magicCountDownTime) {
        this.magicCountDownTime = magicCountDownTime;
    }

    public float getLife() {
        return life;
    }

    public void setLife(float life) {
        this.life = life;
    }

    public double getDefense() {
        return defense;
    }

    public void setDefense(double defense) {
        this.defense = defense;
    }

    public List<String> getMagicList() {
        return magicList;
    }

    public void setMagicList(List<String> magicList) {
        this.magicList = magicList;
    }

    public Map<String, Object> getSpeedRatiosMap() {
        return speedRatiosMap;
    }

    public void setSpeedRatiosMap(Map<String, Object> speedRatiosMap) {
        this.speedRatiosMap = speedRatiosMap;
    }

    public Map<String, Float> getTypeAndDamageMap() {
        return typeAndDamageMap;
    }

    public void setTypeAndDamageMap(Map<String, Float> typeAndDamageMap) {
        this.typeAndDamageMap = typeAndDamageMap;
    }

    public float getDamageRatio() {
        return damageRatio;
    }

    public void setDamageRatio(float damageRatio) {
        this.damageRatio = damageRatio;
    }
}
