/*
 * Holds training statistics for one unit: percentage progress, training count, last attempt time,
 * the cup earned and the words involved. Callers build it with the four core values and then
 * attach the unit key, the words and the two flags through setters. compareOnlineCups may swap in
 * a server-side cup, which also resets progress to match that cup. getCups turns the cup into a
 * plain count.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.ArrayList;
import java.util.List;

public class TrainStaticsBean<T> {

    boolean hasUnDoOrWrongNeitherTodayNorHard;           //未做 或 做错的 且不是渐变今日或历史难点,配合打卡
    boolean hasWrongNeitherTodayNorHard;                 //做错的 且不是渐变今日或历史难点，配合打卡
    String unitKey;
    /**
     * Starts as an empty list, so getAllWords returns a usable list until setAllWords replaces it.
     */
    List<T> allWords = new ArrayList<>();

    int progress;               //最大进度100%
    int trainCount;
    long lastDoingTime;          //最后一次闯关的时间
    CupBean cupBean;




    /**
     * Leaves unitKey null and both flags false until their setters run.
     */
    public TrainStaticsBean(int progress, int trainCount, long lastDoingTime, CupBean cupBean) {
        this.progress = progress;
        this.trainCount = trainCount;
        this.lastDoingTime = lastDoingTime;
        this.cupBean = cupBean;
    }

    public boolean isHasUnDoOrWrongNeitherTodayNorHard() {
        return hasUnDoOrWrongNeitherTodayNorHard;
    }

    public void setHasUnDoOrWrongNeitherTodayNorHard(boolean hasUnDoOrWrongNeitherTodayNorHard) {
        this.hasUnDoOrWrongNeitherTodayNorHard = hasUnDoOrWrongNeitherTodayNorHard;
    }

    public boolean isHasWrongNeitherTodayNorHard() {
        return hasWrongNeitherTodayNorHard;
    }

    public void setHasWrongNeitherTodayNorHard(boolean hasWrongNeitherTodayNorHard) {
        this.hasWrongNeitherTodayNorHard = hasWrongNeitherTodayNorHard;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public int getProgress() {
        return progress;
    }

    public int getTrainCount() {
        return trainCount;
    }

    public long getLastDoingTime() {
        return lastDoingTime;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTrainCount(int trainCount) {
        this.trainCount = trainCount;
    }

    public CupBean getCupBean() {
        return cupBean;
    }

    public List<T> getAllWords() {
        return allWords;
    }

    public void setAllWords(List<T> allWords) {
        this.allWords = allWords;
    }

    public int getCups() {
        // A missing cup counts as zero, so callers need no null check.
        return cupBean != null ? cupBean.getCount():0;
    }

    /**
     * The local cup is kept only when isBetterCup(this.cupBean, onlineCupBean, type) returns true;
     * otherwise the online cup replaces it and progress is reset. For type 3, a count of 1 gives
     * 80, 2 gives 90, and 3 or more gives 100, while a count below 1 leaves progress unchanged.
     * Every other type gets 100. Example: type 3 with an online count of 2 sets progress to 90.
     */
    public void compareOnlineCups(CupBean onlineCupBean, String type) {
        //判断在线以及本地的奖杯档次
        if (!TrainHelper.KeyBuilder.isBetterCup(this.cupBean, onlineCupBean, type)) {
            this.cupBean = onlineCupBean;
            switch (TrainHelper.KeyBuilder.typeOf(type)) {
                case 3: {//限时训练
                    if(cupBean.getCount() == 1){//只有金杯
                        this.progress = 80;
                    } else {
                        if (this.cupBean.getCount() == 2) {//只有钻石杯
                            this.progress = 90;
                        } else if (this.cupBean.getCount() >= 3) { //皇冠杯
                            this.progress = 100;
                        }
                    }

                    break;
                }
                default: {
                    this.progress = 100;
                    break;
                }
            }
        }
    }
}
