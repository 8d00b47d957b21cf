/*
 * Keeps one user's display and preference state as a plain bean: view timestamps, int flags and
 * counters, per-subject API version numbers and a few lists. Each field is read and written
 * through a matching getter and setter with no checks. The one method with logic is
 * findOrCreateHomeAdHistory, which creates homeAdsHistory if needed and returns the entry for an
 * id, adding one when it is absent. Until a setter runs, ints and longs read 0 and lists read
 * null. Setters store the caller's list reference, so a caller that keeps a list it passed in
 * shares it with this bean.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.datamodel.bean.KeyValueBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TipShownBean {
    //最后一次查看错题汇总的时间
    long lastTimeViewWrongListActivity;
    //最后一次查看消息的时间
    long lastTimeViewNews;
    /**
     * Unlike the two timestamps above, these two long fields have no comment saying what they
     * hold; like them, they default to 0 and change only through their setters.
     */
    long lastOnlineQuestionViewCreatetime;
    long lastOnlineQuestionCreatetime;
    /**
     * Entries here are keyed by the decimal text of an id, as written by
     * findOrCreateHomeAdHistory. The field is null until it is set or that method creates it.
     */
    List<KeyValueBean> homeAdsHistory;
    /**
     * The int fields from here on are stored exactly as given, with no range check. An unset one
     * reads 0, so code that reads them must treat 0 as the state it gets before anything has been
     * saved.
     */
    int isNotShowAddReciteTip;
    int isDisableHomeworkTip;
    int isDisableHomeworkGuide;
    /**
     * The three per-subject version numbers are independent ints. Nothing here compares them to
     * each other or to anything else.
     */
    int mathApiVersion;
    int chineseApiVersion;
    int englishApiVersion;
    int isDisableShowHomePageMathGameButtonClickBadge;
    int isDisableShowHomePageReciteButtonClickBadge;
    int isDisableShowHomePageChineseListenButtonClickBadge;
    int isDisableShowHomePageMathButtonClickBadgeV4;
    int isDisableShowHomePagePoemGameButtonClickBadge;
    int isDisableShowHomePageChengyuGameButtonClickBadge;
    int isDisableShowHomePageEnglishButtonClickBadgeV3;
    int isDisableShowHomePageReadButtonClickBadge;
    int isNotShowChineseMoziTrainTip;
    int isNotShowChineseListenPreviewTipSecond;
    int isNotShowChineseListenPreviewTipFirst;
    int isNotShowChineseCizuPreviewTip;
    int isDisableEnglishPretrainMusic;
    /**
     * Fields whose names end in Counts are plain ints. No method in this bean increments them, so
     * a caller must read, add and set them back itself.
     */
    int showAddPlanTipsCounts;
    int isDisableMathTrainMusic;
    int englishDictationSpeed;
    int englishGrammarChoiceTrainNum;
    int lastReciteMasterReadCount;
    int showTeachDetailTipsCounts;
    int showCefenButtonTips;
    int showTrainSettingFontTips;
    int isDisablePlanHomeGuide;

    /**
     * Like the other ints, this defaults to 0 until its setter stores a value.
     */
    int xitikuUpgradeShowVersion;

    public int getShowTrainSettingFontTips() {
        return showTrainSettingFontTips;
    }

    public void setShowTrainSettingFontTips(int showTrainSettingFontTips) {
        this.showTrainSettingFontTips = showTrainSettingFontTips;
    }

    public int getLastReciteMasterReadCount() {
        return lastReciteMasterReadCount;
    }

    public void setLastReciteMasterReadCount(int lastReciteMasterReadCount) {
        this.lastReciteMasterReadCount = lastReciteMasterReadCount;
    }

    /**
     * These three flags are declared partway down the class but behave like the fields above: they
     * default to 0 and are stored as given.
     */
    int isNotShowEditCustomListenTip;
    int isShowWeixinDetailPageTip;
    int isShowIntroTip;

    public int getIsNotShowEditCustomListenTip() {
        return isNotShowEditCustomListenTip;
    }

    public void setIsNotShowEditCustomListenTip(int isNotShowEditCustomListenTip) {
        this.isNotShowEditCustomListenTip = isNotShowEditCustomListenTip;
    }

    public int getIsShowWeixinDetailPageTip() {
        return isShowWeixinDetailPageTip;
    }

    public void setIsShowWeixinDetailPageTip(int isShowWeixinDetailPageTip) {
        this.isShowWeixinDetailPageTip = isShowWeixinDetailPageTip;
    }

    public int getIsShowIntroTip() {
        return isShowIntroTip;
    }

    public void setIsShowIntroTip(int isShowIntroTip) {
        this.isShowIntroTip = isShowIntroTip;
    }

    public int getIsNotShowChineseCizuPreviewTip() {
        return isNotShowChineseCizuPreviewTip;
    }

    public void setIsNotShowChineseCizuPreviewTip(int isNotShowChineseCizuPreviewTip) {
        this.isNotShowChineseCizuPreviewTip = isNotShowChineseCizuPreviewTip;
    }

    public int getIsNotShowChineseListenPreviewTipSecond() {
        return isNotShowChineseListenPreviewTipSecond;
    }

    public void setIsNotShowChineseListenPreviewTipSecond(int isNotShowChineseListenPreviewTipSecond) {
        this.isNotShowChineseListenPreviewTipSecond = isNotShowChineseListenPreviewTipSecond;
    }

    public int getIsNotShowChineseListenPreviewTipFirst() {
        return isNotShowChineseListenPreviewTipFirst;
    }

    public void setIsNotShowChineseListenPreviewTipFirst(int isNotShowChineseListenPreviewTipFirst) {
        this.isNotShowChineseListenPreviewTipFirst = isNotShowChineseListenPreviewTipFirst;
    }

    public int getIsNotShowChineseMoziTrainTip() {
        return isNotShowChineseMoziTrainTip;
    }

    public void setIsNotShowChineseMoziTrainTip(int isNotShowChineseMoziTrainTip) {
        this.isNotShowChineseMoziTrainTip = isNotShowChineseMoziTrainTip;
    }

    public int getIsDisableEnglishPretrainMusic() {
        return isDisableEnglishPretrainMusic;
    }

    public void setIsDisableEnglishPretrainMusic(int isDisableEnglishPretrainMusic) {
        this.isDisableEnglishPretrainMusic = isDisableEnglishPretrainMusic;
    }

    public int getIsDisableMathTrainMusic() {
        return isDisableMathTrainMusic;
    }

    public void setIsDisableMathTrainMusic(int isDisableMathTrainMusic) {
        this.isDisableMathTrainMusic = isDisableMathTrainMusic;
    }

    public int getIsDisableShowHomePageReadButtonClickBadge() {
        return isDisableShowHomePageReadButtonClickBadge;
    }

    public void setIsDisableShowHomePageReadButtonClickBadge(int isDisableShowHomePageReadButtonClickBadge) {
        this.isDisableShowHomePageReadButtonClickBadge = isDisableShowHomePageReadButtonClickBadge;
    }

    public int getEnglishDictationSpeed() {
        return englishDictationSpeed;
    }

    public void setEnglishDictationSpeed(int englishDictationSpeed) {
        this.englishDictationSpeed = englishDictationSpeed;
    }

    public int getEnglishGrammarChoiceTrainNum() {
        return englishGrammarChoiceTrainNum;
    }

    public void setEnglishGrammarChoiceTrainNum(int englishGrammarChoiceTrainNum) {
        this.englishGrammarChoiceTrainNum = englishGrammarChoiceTrainNum;
    }

    public long getLastOnlineQuestionCreatetime() {
        return lastOnlineQuestionCreatetime;
    }

    public void setLastOnlineQuestionCreatetime(long lastOnlineQuestionCreatetime) {
        this.lastOnlineQuestionCreatetime = lastOnlineQuestionCreatetime;
    }

    public long getLastOnlineQuestionViewCreatetime() {
        return lastOnlineQuestionViewCreatetime;
    }

    public void setLastOnlineQuestionViewCreatetime(long lastOnlineQuestionViewCreatetime) {
        this.lastOnlineQuestionViewCreatetime = lastOnlineQuestionViewCreatetime;
    }

    public int getIsDisableShowHomePageMathGameButtonClickBadge() {
        return isDisableShowHomePageMathGameButtonClickBadge;
    }

    public void setIsDisableShowHomePageMathGameButtonClickBadge(int isDisableShowHomePageMathGameButtonClickBadge) {
        this.isDisableShowHomePageMathGameButtonClickBadge = isDisableShowHomePageMathGameButtonClickBadge;
    }

    public int getIsDisableShowHomePageChengyuGameButtonClickBadge() {
        return isDisableShowHomePageChengyuGameButtonClickBadge;
    }

    public void setIsDisableShowHomePageChengyuGameButtonClickBadge(int isDisableShowHomePageChengyuGameButtonClickBadge) {
        this.isDisableShowHomePageChengyuGameButtonClickBadge = isDisableShowHomePageChengyuGameButtonClickBadge;
    }

    public int getIsDisableShowHomePagePoemGameButtonClickBadge() {
        return isDisableShowHomePagePoemGameButtonClickBadge;
    }

    public void setIsDisableShowHomePagePoemGameButtonClickBadge(int isDisableShowHomePagePoemGameButtonClickBadge) {
        this.isDisableShowHomePagePoemGameButtonClickBadge = isDisableShowHomePagePoemGameButtonClickBadge;
    }

    public long getLastTimeViewWrongListActivity() {
        return lastTimeViewWrongListActivity;
    }

    public void setLastTimeViewWrongListActivity(long lastTimeViewWrongListActivity) {
        this.lastTimeViewWrongListActivity = lastTimeViewWrongListActivity;
    }

    public int getIsDisableShowHomePageEnglishButtonClickBadgeV3() {
        return isDisableShowHomePageEnglishButtonClickBadgeV3;
    }

    public void setIsDisableShowHomePageEnglishButtonClickBadgeV3(int isDisableShowHomePageEnglishButtonClickBadgeV3) {
        this.isDisableShowHomePageEnglishButtonClickBadgeV3 = isDisableShowHomePageEnglishButtonClickBadgeV3;
    }

    public int getIsNotShowAddReciteTip() {
        return isNotShowAddReciteTip;
    }

    public void setIsNotShowAddReciteTip(int isNotShowAddReciteTip) {
        this.isNotShowAddReciteTip = isNotShowAddReciteTip;
    }

    public int getIsDisableHomeworkGuide() {
        return isDisableHomeworkGuide;
    }

    public void setIsDisableHomeworkGuide(int isDisableHomeworkGuide) {
        this.isDisableHomeworkGuide = isDisableHomeworkGuide;
    }

    public int getIsDisableHomeworkTip() {
        return isDisableHomeworkTip;
    }

    public void setIsDisableHomeworkTip(int isDisableHomeworkTip) {
        this.isDisableHomeworkTip = isDisableHomeworkTip;
    }

    public int getEnglishApiVersion() {
        return englishApiVersion;
    }

    public void setEnglishApiVersion(int englishApiVersion) {
        this.englishApiVersion = englishApiVersion;
    }

    public int getMathApiVersion() {
        return mathApiVersion;
    }

    public void setMathApiVersion(int mathApiVersion) {
        this.mathApiVersion = mathApiVersion;
    }

    public int getIsDisablePlanHomeGuide() {
        return isDisablePlanHomeGuide;
    }

    public void setIsDisablePlanHomeGuide(int isDisablePlanHomeGuide) {
        this.isDisablePlanHomeGuide = isDisablePlanHomeGuide;
    }

    public int getIsDisableShowHomePageMathButtonClickBadgeV4() {
        return isDisableShowHomePageMathButtonClickBadgeV4;
    }

    public void setIsDisableShowHomePageMathButtonClickBadgeV4(int isDisableShowHomePageMathButtonClickBadgeV4) {
        this.isDisableShowHomePageMathButtonClickBadgeV4 = isDisableShowHomePageMathButtonClickBadgeV4;
    }

    public int getShowTeachDetailTipsCounts() {
        return showTeachDetailTipsCounts;
    }

    public void setShowTeachDetailTipsCounts(int showTeachDetailTipsCounts) {
        this.showTeachDetailTipsCounts = showTeachDetailTipsCounts;
    }

    public int getChineseApiVersion() {
        return chineseApiVersion;
    }

    public void setChineseApiVersion(int chineseApiVersion) {
        this.chineseApiVersion = chineseApiVersion;
    }

    /**
     * Declared next to its accessors, this field has the same default of 0 and no checks as the
     * other int flags.
     */
    int isShowOperateReciteTip;
    public int getIsShowOperateReciteTip() {
        return isShowOperateReciteTip;
    }

    public void setIsShowOperateReciteTip(int isShowOperateReciteTip) {
        this.isShowOperateReciteTip = isShowOperateReciteTip;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it also change what
     * findOrCreateHomeAdHistory searches. It returns null if nothing has set or created the list.
     */
    public List<KeyValueBean> getHomeAdsHistory() {
        return homeAdsHistory;
    }

    /**
     * Replaces the list reference outright, so entries that findOrCreateHomeAdHistory added to the
     * old list are no longer seen through this bean.
     */
    public void setHomeAdsHistory(List<KeyValueBean> homeAdsHistory) {
        this.homeAdsHistory = homeAdsHistory;
    }

    public long getLastTimeViewNews() {
        return lastTimeViewNews;
    }

    public void setLastTimeViewNews(long lastTimeViewNews) {
        this.lastTimeViewNews = lastTimeViewNews;
    }

    public int getShowAddPlanTipsCounts() {
        return showAddPlanTipsCounts;
    }

    public void setShowAddPlanTipsCounts(int showAddPlanTipsCounts) {
        this.showAddPlanTipsCounts = showAddPlanTipsCounts;
    }

    public int getXitikuUpgradeShowVersion() {
        return xitikuUpgradeShowVersion;
    }

    public void setXitikuUpgradeShowVersion(int xitikuUpgradeShowVersion) {
        this.xitikuUpgradeShowVersion = xitikuUpgradeShowVersion;
    }

    /**
     * This list stays null until its setter runs. No method here creates it or checks its indexes.
     */
    List<Integer> lastSelectIndexInPlanHome;

    public List<Integer> getLastSelectIndexInPlanHome() {
        return lastSelectIndexInPlanHome;
    }

    public void setLastSelectIndexInPlanHome(List<Integer> lastSelectIndexInPlanHome) {
        this.lastSelectIndexInPlanHome = lastSelectIndexInPlanHome;
    }

    public int getIsDisableShowHomePageReciteButtonClickBadge() {
        return isDisableShowHomePageReciteButtonClickBadge;
    }

    public void setIsDisableShowHomePageReciteButtonClickBadge(int isDisableShowHomePageReciteButtonClickBadge) {
        this.isDisableShowHomePageReciteButtonClickBadge = isDisableShowHomePageReciteButtonClickBadge;
    }

    /**
     * Looks up an entry by comparing each key with the text form of id. For example, id 42 matches
     * key "42", and a null id gives the text "null". Only the first matching entry is returned,
     * even if the list holds duplicates. When there is no match, a new entry with only its key set
     * is added to the end of homeAdsHistory and returned. The returned bean is the one held in the
     * list, so changing its value updates the stored history.
     */
    public KeyValueBean findOrCreateHomeAdHistory(Long id) {
        // Creates the list on first use, so the add below never meets a null list. This also means
        // a call on a fresh bean leaves homeAdsHistory non-null afterwards.
        if (homeAdsHistory == null) {
            homeAdsHistory = new ArrayList<>();
        }
        // The loop walks over a copy, but the entries it returns are the same objects held in
        // homeAdsHistory.
        Iterator<KeyValueBean> iterator = new ArrayList<>(homeAdsHistory).iterator();
        while (iterator.hasNext()) {
            KeyValueBean vb = iterator.next();
            // Puts the literal first and calls equals on it, so an entry whose key is null simply
            // fails to match instead of throwing.
            if(("" + id).equals(vb.getKey())){
                return vb;
            }
        }
        // Only the key is set here, so the value of the new entry is whatever a fresh KeyValueBean
        // starts with.
        KeyValueBean vb = new KeyValueBean();
        vb.setKey(""+id);
        // Adds to the original list, not the copy used for the search, so the next call with the
        // same id finds this entry.
        homeAdsHistory.add(vb);
        return vb;
    }

    public int getShowCefenButtonTips() {
        return showCefenButtonTips;
    }

    public void setShowCefenButtonTips(int showCefenButtonTips) {
        this.showCefenButtonTips = showCefenButtonTips;
    }

    /**
     * A second key-value list, separate from homeAdsHistory. No lookup helper covers it, and it is
     * null until set.
     */
    List<KeyValueBean> pigaiHistory;

    public List<KeyValueBean> getPigaiHistory() {
        return pigaiHistory;
    }

    public void setPigaiHistory(List<KeyValueBean> pigaiHistory) {
        this.pigaiHistory = pigaiHistory;
    }

    /**
     * A list of String ids, null until its setter runs. Nothing in this bean adds to it or checks
     * it for duplicates.
     */
    List<String> uploadPigaiScoreIds;

    public List<String> getUploadPigaiScoreIds() {
        return uploadPigaiScoreIds;
    }

    public void setUploadPigaiScoreIds(List<String> uploadPigaiScoreIds) {
        this.uploadPigaiScoreIds = uploadPigaiScoreIds;
    }

    public int getIsDisableShowHomePageChineseListenButtonClickBadge() {
        return isDisableShowHomePageChineseListenButtonClickBadge;
    }

    public void setIsDisableShowHomePageChineseListenButtonClickBadge(int isDisableShowHomePageChineseListenButtonClickBadge) {
        this.isDisableShowHomePageChineseListenButtonClickBadge = isDisableShowHomePageChineseListenButtonClickBadge;
    }
}
