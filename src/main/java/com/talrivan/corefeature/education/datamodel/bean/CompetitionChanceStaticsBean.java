/*
 * Tracks this week's competition chances in two pools, normal and weixin, each with a total and a
 * used count, plus this week's finished scores. The remaining-chance count and the allow check
 * combine both pools. isPass searches the week's scores for one that matches a key.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.List;

public class CompetitionChanceStaticsBean {

    int totalNormalChanceThisWeek;
    int totalWeixinChanceThisWeek;
    int usedNormalChanceThisWeek;
    int usedWeixinChanceThisWeek;
    List<Table_math_score> allDoneThisWeek;

    public int getTotalNormalChanceThisWeek() {
        return totalNormalChanceThisWeek;
    }

    public void setTotalNormalChanceThisWeek(int totalNormalChanceThisWeek) {
        this.totalNormalChanceThisWeek = totalNormalChanceThisWeek;
    }

    public int getTotalWeixinChanceThisWeek() {
        return totalWeixinChanceThisWeek;
    }

    public void setTotalWeixinChanceThisWeek(int totalWeixinChanceThisWeek) {
        this.totalWeixinChanceThisWeek = totalWeixinChanceThisWeek;
    }

    public int getUsedNormalChanceThisWeek() {
        return usedNormalChanceThisWeek;
    }

    public void setUsedNormalChanceThisWeek(int usedNormalChanceThisWeek) {
        this.usedNormalChanceThisWeek = usedNormalChanceThisWeek;
    }

    public int getUsedWeixinChanceThisWeek() {
        return usedWeixinChanceThisWeek;
    }

    public void setUsedWeixinChanceThisWeek(int usedWeixinChanceThisWeek) {
        this.usedWeixinChanceThisWeek = usedWeixinChanceThisWeek;
    }

    public List<Table_math_score> getAllDoneThisWeek() {
        return allDoneThisWeek;
    }

    public void setAllDoneThisWeek(List<Table_math_score> allDoneThisWeek) {
        this.allDoneThisWeek = allDoneThisWeek;
    }

    /**
     * Returns 0 while normal chances remain and 1 once the used normal count reaches or passes the
     * total. For example, 3 used of 3 gives 1.
     */
    public int useInviteFriendChance() {
        return usedNormalChanceThisWeek < totalNormalChanceThisWeek ? 0 : 1;
    }

    /**
     * Adds both totals, subtracts both used counts and clamps the result at 0. For example, totals
     * 3+2 with used 4+2 give -1, which is reported as 0.
     */
    public int leftChanceThisWeek() {
        return Math.max(0, (totalNormalChanceThisWeek + totalWeixinChanceThisWeek) - (usedNormalChanceThisWeek + usedWeixinChanceThisWeek));
    }

    public boolean allowChallengeThisWeek() {
        return leftChanceThisWeek() > 0;
    }

    /**
     * True only when a score in the list builds the same key as the argument and has a score of at
     * least 100. A null list gives false.
     */
    public boolean isPass(String key) {
        if (allDoneThisWeek != null) {
            for (Table_math_score s : allDoneThisWeek) {
                if (((TrainHelper.KeyBuilder) null).mathScoreKey(s).equals(key)) {
                    if (s.getScore() >= 100) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
