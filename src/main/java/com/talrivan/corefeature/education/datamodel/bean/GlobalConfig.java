/*
 * Holds app-wide settings in plain fields: base URL, default life and defence, competition lists
 * and their parameters, tip texts, prizes, plan ordering, homework type parameters and a shared
 * script text. Every getter returns its field as stored, so unset fields read as null or zero. The
 * one exception is getPlanDisplayOrder, which creates an empty map on first access. On top of
 * this, homeworkParam looks up homework settings by type with a default fallback. libcommonjsMD5
 * caches a CryptoHelper encoding of libcommonjs, and setLibcommonjs clears that cache, so the text
 * must change through the setter for the cache to stay in step.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.gameparam.CompetitionClearGameParam;
import com.talrivan.corefeature.education.datamodel.bean.gameparam.CompetitionPoemGameParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalConfig {
    String baseUrl;
    //默认命
    long defaultLife;
    //默认防御值
    double defaultDefend;
    //英语听写自定义时可选择的奖品
    List<Integer> customListenPrizes;
    //默认单词拼写关卡时间
    long defaultClearGameTime;

    List<CompetitionBean> chineseClearGameCompetition;

    //竞赛
    CompetitionClearGameParam ccgParam;

    List<CompetitionBean> chinesePoemGameCompetition;
    //竞赛
    CompetitionPoemGameParam poemCgParam;


    //受邀请后默认的可以参加竞赛次数
    int defaultCompetitionChance;
    //拼写关卡邀请好友提示信息
    ScrollTipBean inviteFriendTip;
    //奖品
    List<PrizeBean> englishGrammarCommentPrizes;
    //竞赛所属课程
    String competitionSubType;
    //分享给好友听听的url
    String chineseListenShareUrl;
    //拼写关卡获得上周奖励的提示信息
    ScrollTipBean lastWeekPrizeTip;
    //拼写关卡简介
    ScrollTipBean introTip;
    //系统计划bean的pattern
    String planBeanPattern;
    //系统计划在首页显示的顺序
    Map<String, Integer> planDisplayOrder;

    /**
     * 诗词关卡获得上周奖励的提示信息
     */
    ScrollTipBean lastWeekPoemPrizeTip;
    //主页宣传信息
    List<MarqueeBean> mainMarquees;
    //全免费
    int allFree;

    List<String> androidDisableVersions;
    /**
     * Searched by homeworkParam in list order, so when two entries share a type the first one
     * wins.
     */
    List<HomeworkTypeParam> homeworkTypeParams;

    public int getAllFree() {
        return allFree;
    }

    public void setAllFree(int allFree) {
        this.allFree = allFree;
    }

    public String getChineseListenShareUrl() {
        return chineseListenShareUrl;
    }

    public void setChineseListenShareUrl(String chineseListenShareUrl) {
        this.chineseListenShareUrl = chineseListenShareUrl;
    }

    public String getPlanBeanPattern() {
        return planBeanPattern;
    }

    public void setPlanBeanPattern(String planBeanPattern) {
        this.planBeanPattern = planBeanPattern;
    }

    public Map<String, Integer> getPlanDisplayOrder() {
        // Replaces null with an empty HashMap and keeps it, so entries a caller adds to the
        // returned map persist on this config.
        if (planDisplayOrder == null) planDisplayOrder = new HashMap<>();
        return planDisplayOrder;
    }

    public void setPlanDisplayOrder(Map<String, Integer> planDisplayOrder) {
        // Null is accepted here; the next getPlanDisplayOrder call replaces it with an empty map.
        this.planDisplayOrder = planDisplayOrder;
    }

    public int getDefaultCompetitionChance() {
        return defaultCompetitionChance;
    }

    public void setDefaultCompetitionChance(int defaultCompetitionChance) {
        this.defaultCompetitionChance = defaultCompetitionChance;
    }

    public List<CompetitionBean> getChineseClearGameCompetition() {
        return chineseClearGameCompetition;
    }

    public void setChineseClearGameCompetition(List<CompetitionBean> chineseClearGameCompetition) {
        this.chineseClearGameCompetition = chineseClearGameCompetition;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public long getDefaultLife() {
        return defaultLife;
    }

    public void setDefaultLife(long defaultLife) {
        this.defaultLife = defaultLife;
    }

    public double getDefaultDefend() {
        return defaultDefend;
    }

    public void setDefaultDefend(double defaultDefend) {
        this.defaultDefend = defaultDefend;
    }

    public List<Integer> getCustomListenPrizes() {
        return customListenPrizes;
    }

    public void setCustomListenPrizes(List<Integer> customListenPrizes) {
        this.customListenPrizes = customListenPrizes;
    }

    public long getDefaultClearGameTime() {
        return defaultClearGameTime;
    }

    public void setDefaultClearGameTime(long defaultClearGameTime) {
        this.defaultClearGameTime = defaultClearGameTime;
    }

    public CompetitionClearGameParam getCcgParam() {
        return ccgParam;
    }

    public void setCcgParam(CompetitionClearGameParam ccgParam) {
        this.ccgParam = ccgParam;
    }

    public ScrollTipBean getInviteFriendTip() {
        return inviteFriendTip;
    }

    public void setInviteFriendTip(ScrollTipBean inviteFriendTip) {
        this.inviteFriendTip = inviteFriendTip;
    }

    public ScrollTipBean getIntroTip() {
        return introTip;
    }

    public void setIntroTip(ScrollTipBean introTip) {
        this.introTip = introTip;
    }

    public ScrollTipBean getLastWeekPrizeTip() {
        return lastWeekPrizeTip;
    }

    public void setLastWeekPrizeTip(ScrollTipBean lastWeekPrizeTip) {
        this.lastWeekPrizeTip = lastWeekPrizeTip;
    }

    public List<MarqueeBean> getMainMarquees() {
        return mainMarquees;
    }

    public void setMainMarquees(List<MarqueeBean> mainMarquees) {
        this.mainMarquees = mainMarquees;
    }

    public List<PrizeBean> getEnglishGrammarCommentPrizes() {
        return englishGrammarCommentPrizes;
    }

    public void setEnglishGrammarCommentPrizes(List<PrizeBean> englishGrammarCommentPrizes) {
        this.englishGrammarCommentPrizes = englishGrammarCommentPrizes;
    }

    public String getCompetitionSubType() {
        return competitionSubType;
    }

    public void setCompetitionSubType(String competitionSubType) {
        this.competitionSubType = competitionSubType;
    }

    public List<CompetitionBean> getChinesePoemGameCompetition() {
        return chinesePoemGameCompetition;
    }

    public void setChinesePoemGameCompetition(List<CompetitionBean> chinesePoemGameCompetition) {
        this.chinesePoemGameCompetition = chinesePoemGameCompetition;
    }

    public CompetitionPoemGameParam getPoemCgParam() {
        return poemCgParam;
    }

    public void setPoemCgParam(CompetitionPoemGameParam poemCgParam) {
        this.poemCgParam = poemCgParam;
    }

    public ScrollTipBean getLastWeekPoemPrizeTip() {
        return lastWeekPoemPrizeTip;
    }

    public void setLastWeekPoemPrizeTip(ScrollTipBean lastWeekPoemPrizeTip) {
        this.lastWeekPoemPrizeTip = lastWeekPoemPrizeTip;
    }

    public List<String> getAndroidDisableVersions() {
        return androidDisableVersions;
    }

    public void setAndroidDisableVersions(List<String> androidDisableVersions) {
        this.androidDisableVersions = androidDisableVersions;
    }

    public List<HomeworkTypeParam> getHomeworkTypeParams() {
        return homeworkTypeParams;
    }

    public void setHomeworkTypeParams(List<HomeworkTypeParam> homeworkTypeParams) {
        this.homeworkTypeParams = homeworkTypeParams;
    }

    /**
     * Script text whose encoding is cached in libcommonjsMD5; change it through setLibcommonjs so
     * the cache is reset.
     */
    String libcommonjs;

    public String getLibcommonjs() {
        return libcommonjs;
    }

    public void setLibcommonjs(String libcommonjs) {
        this.libcommonjs = libcommonjs;
        // Clearing the cache makes libcommonjsMD5() recompute from the new text; without it the
        // old encoding would keep being returned.
        libcommonjsMD5=null;
    }

    /**
     * Returns the first HomeworkTypeParam whose type equals the argument. If the list is null or
     * nothing matches, it returns a new default HomeworkTypeParam, so the result is never null.
     */
    public HomeworkTypeParam homeworkParam(int type){
        if(homeworkTypeParams!=null){
            for (HomeworkTypeParam homeworkTypeParam : homeworkTypeParams) {
                if(homeworkTypeParam.getType()==type){
                    return homeworkTypeParam;
                }
            }
        }

        // Each miss builds a fresh object that is not stored, so changes made to it are lost.
        return new HomeworkTypeParam();
    }

    /**
     * Null until libcommonjsMD5() first runs, and set back to null by setLibcommonjs.
     */
    String libcommonjsMD5;


    /**
     * Computes CryptoHelper.encodeText(libcommonjs) on the first call, or again whenever
     * CommonUtil.isEmptyObject treats the cached value as empty, then returns the cached string.
     * Same-package code that assigns the libcommonjs field directly skips the reset and leaves the
     * old value cached.
     */
    public String libcommonjsMD5() {
        if(CommonUtil.isEmptyObject((Object) libcommonjsMD5)){
           this.libcommonjsMD5=CryptoHelper.encodeText(libcommonjs);
        }
        return libcommonjsMD5;
    }
}
