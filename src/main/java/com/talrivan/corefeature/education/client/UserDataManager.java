/*
 * Holds the current user's settings and cached data in memory and writes every change back to
 * local storage. Construction reads device-wide settings, and loadCache later pulls user data from
 * user storage, some of it encrypted JSON. Most setters update a field and then write it to a
 * fixed storage slot whose accessor name does not match the data it holds. Getters hand out the
 * live fields, so a caller's edits to a collection are kept only after the matching set or save
 * method runs. The class also derives view data: sorted marquees and key history, resolved URLs,
 * home-ad rotation, homework dailies and pigai group history.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.AppConfig;
import com.lorvavik.client.UserSession;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.AchievementBean;
import com.talrivan.corefeature.education.datamodel.bean.CompetitionBean;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.FriendBean;
import com.talrivan.corefeature.education.datamodel.bean.GlobalConfig;
import com.talrivan.corefeature.education.datamodel.bean.KeyHistoryBean;
import com.talrivan.corefeature.education.datamodel.bean.MarqueeBean;
import com.talrivan.corefeature.education.datamodel.bean.PortraitInfoBean;
import com.talrivan.corefeature.education.datamodel.bean.SimplePortraitBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.TipShownBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.UriBean;
import com.talrivan.corefeature.education.datamodel.bean.UserConfig;
import com.talrivan.corefeature.education.datamodel.bean.UserInfoBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.LocalMissionBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.MissionBonusBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;
import com.talrivan.corefeature.education.datamodel.parser.MapJsonParser;
import com.talrivan.corefeature.education.handler.HandlerUtils;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.TreasureHelper;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDataManager {
    /**
     * Created eagerly when the class initializes, so the constructor reads from StorageManager at
     * that moment and storage must already be usable.
     */
    private static UserDataManager instance = new UserDataManager();

    /**
     * userStage, studyMode, baseUrl and globalConfig come from loadSettings; userId, token and the
     * remaining user fields stay at defaults or null until loadCache runs.
     */
    String userId;
    String token;
    int userStage;
    int studyMode;
    String baseUrl;
    GlobalConfig globalConfig;
    UserConfig userConfig;
    UserInfoBean userInfo;
    int dailyCount;

    List<AchievementBean> achievements;
    long lastSyncTime;
    Map<String,FriendBean> friends;
    TipShownBean tipShown;
    List<HomeworkDailyBean> homeworkDailies;
    HomeworkModuleBean homeworkModule;
    /**
     * These start as empty maps, but loadCache replaces each one with whatever its parser returns
     * from storage.
     */
    Map<String, CupBean> cups = new HashMap<String, CupBean>();
    Map<String,MissionBonusBean> missionBonuses = new HashMap<String, MissionBonusBean>();
    Map<String, LocalMissionBean> localMissions = new HashMap<String, LocalMissionBean>();
    Map<String,Long> pageTimes = new HashMap<String,Long>();
    Map<String,Long> pageCounts = new HashMap<String,Long>();
    Map<String,Long> bookTimes = new HashMap<String,Long>();
    /**
     * Recent search words, newest first and capped at five by addRecentKeyword; stored in settings
     * storage, not user storage.
     */
    List<String> recentKeywords = new ArrayList<String>();
    /**
     * Kept in insertion order; getKeyHistory re-sorts it by createtime on every call.
     */
    List<KeyHistoryBean> keyHistory = new ArrayList<KeyHistoryBean>();

    public static UserDataManager getInstance() {
        return instance;
    }

    public UserDataManager() {
        loadSettings();
    }

    /**
     * Reads the four settings slots in a fixed mapping: first int is the stage, second int the
     * study mode, first text the base URL, second text GlobalConfig as JSON, third text the
     * keyword list.
     */
    private void loadSettings() {
        userStage =StorageManager.getInstance().getSettingsStorage().getFirstIntSetting();
        studyMode= StorageManager.getInstance().getSettingsStorage().getSecondIntSetting();
        baseUrl= StorageManager.getInstance().getSettingsStorage().getFirstTextSetting();
        globalConfig= JsonUtil.parseAs(StorageManager.getInstance().getSettingsStorage().getSecondTextSetting(),GlobalConfig.class);
        recentKeywords= ListJsonParser.parse(StorageManager.getInstance().getSettingsStorage().getThirdTextSetting(), ListJsonParser.StringListJsonParser.class);
        // Falls back to an empty list so addRecentKeyword can iterate and insert without a null
        // check.
        if(recentKeywords==null){
            recentKeywords=new ArrayList<String>();
        }
    }

    /**
     * Must run before the user getters are used; until then userInfo, tipShown, achievements,
     * friends and homeworkDailies are unset. Cups, mission bonuses and local missions are
     * decrypted before parsing, while the page, count and book maps are plain JSON.
     */
    public void loadCache() {
        cups = MapJsonParser.parse(CryptoHelper.decryptText(StorageManager.getInstance().getUserStorage().getAvatar()), MapJsonParser.CupBeanJsonMapParser.class);
        missionBonuses = MapJsonParser.parse(CryptoHelper.decryptText(StorageManager.getInstance().getUserStorage().getLanguage()), MapJsonParser.MissionBonusBeanJsonMapParser.class);
        localMissions= MapJsonParser.parse(CryptoHelper.decryptText(StorageManager.getInstance().getUserStorage().getTimezone()), MapJsonParser.LocalMissionBeanJsonMapParser.class);
        userId = StorageManager.getInstance().getUserStorage().getPhone();
        token= StorageManager.getInstance().getUserStorage().getEmail();
        pageTimes = MapJsonParser.parse(StorageManager.getInstance().getUserStorage().getAddress(), MapJsonParser.StringLongMapParser.class);
        pageCounts = MapJsonParser.parse(StorageManager.getInstance().getUserStorage().getSchool(), MapJsonParser.StringLongMapParser.class);
        bookTimes = MapJsonParser.parse(StorageManager.getInstance().getUserStorage().getSignature(), MapJsonParser.StringLongMapParser.class);
        dailyCount =StorageManager.getInstance().getUserStorage().getGrade();
        userInfo =StorageManager.getInstance().getUserStorage().getUserInfo();
        achievements=(StorageManager.getInstance().getUserStorage().getAchievements());
        lastSyncTime=(StorageManager.getInstance().getUserStorage().getPoints());
        friends = (StorageManager.getInstance().getUserStorage().getFriends());
        tipShown = StorageManager.getInstance().getUserStorage().getTipShown();
        userConfig=(StorageManager.getInstance().getUserStorage().getUserConfig());
        keyHistory = ListJsonParser.parse(StorageManager.getInstance().getUserStorage().getNickname(), ListJsonParser.KeyHistoryListJsonParser.class);
        homeworkModule =JsonUtil.parseAs(StorageManager.getInstance().getUserStorage().getRegion(), HomeworkModuleBean.class);
        homeworkDailies=StorageManager.getInstance().getHomeworkDailyStorage().getDailyHomeworks();
        // Runs last because it reads and saves tipShown, which is assigned a few lines above.
        upgradePigaiHistory();
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Updates memory and the phone slot together; no check is made on the value.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        StorageManager.getInstance().getUserStorage().setPhone(userId);
    }


    public Map<String,MissionBonusBean> getMissionBonuses() {
        return missionBonuses;
    }

    /**
     * Null is ignored, leaving both the field and storage unchanged; otherwise the map is
     * serialized, encrypted and written to the language slot.
     */
    public void setMissionBonuses(Map<String,MissionBonusBean> userSetting) {
        if (userSetting != null) {
            this.missionBonuses = userSetting;
            StorageManager.getInstance().getUserStorage().setLanguage(CryptoHelper.encryptText(JsonUtil.serialize(userSetting)));
        }
    }


    public Map<String, CupBean> getCups() {
        return cups;
    }

    /**
     * A cup counts when findActiveTreasure gives null, for example a cup with no treasure list or
     * one whose treasures all have a status other than 1.
     */
    public int countCupsWithoutTreasure() {
        int count = 0;
        for (CupBean cup : cups.values()) {
            TreasureBean active = findActiveTreasure(cup);
            if (active == null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Uses the first treasure entry with status 1 only and builds a full TreasureBean from it
     * through TreasureHelper.
     */
    private TreasureBean findActiveTreasure(CupBean cup) {
        if (cup.getTreasureList() != null) {
            for (SimpleTreasureBean simpleTreasureBean : cup.getTreasureList()) {
                if (simpleTreasureBean.getStatus() == 1) {
                    return TreasureHelper.getInstance().buildTreasure(simpleTreasureBean);
                }
            }
        }
        return null;
    }

    /**
     * Selects cup keys whose KeyBuilder.fullKey form equals groupKey. Null keys are skipped, and a
     * null groupKey matches nothing, giving an empty list.
     */
    public List<String> listCupKeysByGroup(String groupKey) {
        List<String> result = new ArrayList<String>();
        for (String key : cups.keySet()) {
            if (key != null) {
                String group = KeyBuilder.fullKey(key);
                if (group.equals(groupKey)) {
                    result.add(key);
                }
            }
        }
        return result;
    }

    public boolean hasCup(String cupKey) {
        return  (cups.get(cupKey) != null);
    }

    /**
     * Like setMissionBonuses, null is ignored and the map is stored encrypted, here in the avatar
     * slot.
     */
    public void setCups(Map<String, CupBean> userSetting) {
        if (userSetting != null) {
            this.cups = userSetting;
            StorageManager.getInstance().getUserStorage().setAvatar(CryptoHelper.encryptText(JsonUtil.serialize(userSetting)));
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        StorageManager.getInstance().getUserStorage().setEmail(token);
    }
    public int getUserStage() {
        return userStage;
    }

    public void setUserStage(int userStage) {
        this.userStage = userStage;
        StorageManager.getInstance().getSettingsStorage().setFirstIntSetting(userStage);
    }

    public boolean isCurrentUser() {
        return AppConfig.getServerUrl() != null && AppConfig.getServerUrl().equals(userId);
    }


    public Map<String,Long> getPageTimes() {
        return pageTimes;
    }

    public Map<String,Long> getPageCounts() {
        return pageCounts;
    }

    /**
     * Stores the raw JSON first and then parses it with a generic Map, so the values are whatever
     * JsonUtil.fromJson produces for numbers rather than parsed Long objects.
     */
    public void setPageTimes(String json) {
        StorageManager.getInstance().getUserStorage().setAddress(json);
        pageTimes = (Map<String, Long>)JsonUtil.fromJson(json, Map.class);
    }

    public void setPageCounts(String json) {
        StorageManager.getInstance().getUserStorage().setSchool(json);
        pageCounts = (Map<String, Long>)JsonUtil.fromJson(json, Map.class);
    }

    public int getStudyMode() {
        return studyMode;
    }

    public void setStudyMode(int studyMode) {
        this.studyMode = studyMode;
        StorageManager.getInstance().getSettingsStorage().setSecondIntSetting(studyMode);
    }

    public String getBaseUrl() {
        return baseUrl;
    }
    /**
     * Plain concatenation with no separator handling: base "B/" and path "x" give "B/x". The
     * result is null when either part is null.
     */
    public String toFullUrl(String path) {
        return path != null && getBaseUrl()!=null ? getBaseUrl() + path : null;
    }

    /**
     * A label whose parsed scheme is http or https is returned as is; anything else, including a
     * label HandlerUtils cannot parse, gets the base URL prepended.
     */
    public String resolveUrl(String label) {
        UriBean uriBean = HandlerUtils.parseUri(label);
        if (uriBean == null || (!"http".equals(uriBean.getScheme()) && !"https".equals(uriBean.getScheme()))  ) {
            return toFullUrl(label);
        } else {
            return label;
        }
    }

    public void setBaseUrl(String baseUrl) {
        // Values rejected by CommonUtil.isValid are dropped silently, and the previous base URL
        // stays in effect.
        if (CommonUtil.isValid(baseUrl) ) {
            this.baseUrl = baseUrl;
            StorageManager.getInstance().getSettingsStorage().setFirstTextSetting(baseUrl);
        }
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        if (globalConfig != null) {
            this.globalConfig = globalConfig;
            StorageManager.getInstance().getSettingsStorage().setSecondTextSetting(JsonUtil.toJson(globalConfig));
        }
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(UserConfig userConfig) {
        if (userConfig != null) {
            this.userConfig = userConfig;
            StorageManager.getInstance().getUserStorage().setUserConfig(userConfig);
        }
    }

    public int getDailyCount() {
        return dailyCount;
    }

    public void setDailyCount(int count) {
        this.dailyCount = count;
        StorageManager.getInstance().getUserStorage().setGrade(count);

    }

    public CupBean getCupByKey(String cupKey) {
        return getCups().get(cupKey);
    }
    
    /**
     * Empty words and exact duplicates are ignored, so a repeated word keeps its old position
     * instead of moving to the front.
     */
    public void addRecentKeyword(String word){
    	if(CommonUtil.isEmpty(word)){
    		return;
    	}
    	for(String item:recentKeywords){
    		if(item.equals(word)){
    			return;
    		}
    	}
    	recentKeywords.add(0, word);
    	// Inserting one word at a time means at most one overflow: a sixth entry at index 5, the
    	// oldest, is removed.
    	if(recentKeywords.size()>5){
    		recentKeywords.remove(5);
    	}
    	StorageManager.getInstance().getSettingsStorage().setThirdTextSetting(JsonUtil.toJson(recentKeywords));


    }

    public List<String> getRecentKeywords() {
        return recentKeywords;
    }

    /**
     * A known key only gets a fresh createtime and stays where it is; getKeyHistory's sort moves
     * it to the front. A new key is inserted first and, when size exceeds limit, the entry at
     * index limit is dropped, so limit 3 with three entries stays at three. With limit 0 the new
     * entry itself is removed.
     */
    public void addKeyHistory(String key,String nickname,int limit){
        if(CommonUtil.isEmpty(key)){
            return;
        }
        for(KeyHistoryBean item:keyHistory){
            if(key.equals(item.getKey())){
                item.setCreatetime(System.currentTimeMillis());
                StorageManager.getInstance().getUserStorage().setNickname(JsonUtil.toJson(keyHistory));

                return;
            }
        }

        KeyHistoryBean bean = new KeyHistoryBean();
        bean.setKey(key);
        bean.setName(nickname);
        bean.setCreatetime(System.currentTimeMillis());
        keyHistory.add(0, bean);

        if(keyHistory.size()>limit){
            keyHistory.remove(limit);
        }

        StorageManager.getInstance().getUserStorage().setNickname(JsonUtil.toJson(keyHistory));
    }

    public List<KeyHistoryBean> getKeyHistory(){
        // Sorts the shared list in place, newest createtime first, and returns the same list
        // rather than a copy.
        Collections.sort(keyHistory,new KeyHistoryComparator(this));

        return  keyHistory;
    }


    /**
     * Matches on the last part of each key through KeyBuilder.lastPartOf, so keys with different
     * prefixes but the same final segment match. Returns an empty string when unitKey is null or
     * nothing matches, and needs globalConfig to be set.
     */
    public String findLevelByUnitKey( String unitKey) {
        if( unitKey == null ) {
            return "";
        }
        if( getGlobalConfig().getChineseClearGameCompetition() != null ) {
            for( CompetitionBean competitionBean : getGlobalConfig().getChineseClearGameCompetition() ) {
                String key = KeyBuilder.lastPartOf(competitionBean.getUnitKey());
                if( key != null && key.equals(KeyBuilder.lastPartOf(unitKey) )){
                    return competitionBean.getLevelStr();
                }
            }
        }
        return "";
    }




    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * A null argument leaves an empty UserInfoBean in memory instead of null.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        if (userInfo != null ) {
            this.userInfo = userInfo;
        }else{
            this.userInfo= new UserInfoBean();
        }

        StorageManager.getInstance().getUserStorage().setUserInfo(userInfo);
    }

    public int getCompetitionChance2() {
        // Takes the larger of the global default and the user's own chance: default 3 and user 1
        // give 3.
        return Math.max(getGlobalConfig().getDefaultCompetitionChance(), getUserInfo().characterData().getCompetitionChance());
    }

    public List<AchievementBean> getAchievements() {
        return achievements;
    }

    public void setAchievements(List<AchievementBean> achievements) {
        if (achievements != null) {
            this.achievements = achievements;

            StorageManager.getInstance().getUserStorage().setAchievements(achievements);
        }
    }



    public long getLastSyncTime() {
        return lastSyncTime;
    }

    /**
     * Always kept in memory but only persisted when positive, so zero or a negative value is lost
     * on the next loadCache.
     */
    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
        if( lastSyncTime > 0 ) {
            StorageManager.getInstance().getUserStorage().setPoints(lastSyncTime);
        }
    }

    public Map<String,FriendBean> getFriends() {
        return friends;
    }

    public void setFriends(Map<String,FriendBean> friends) {
        if (friends != null) {
            this.friends = friends;
        }else{
            this.friends = new HashMap<String, FriendBean>();
        }
        StorageManager.getInstance().getUserStorage().setFriends(friends);
    }

    public PortraitInfoBean getPortraitInfo()
    {
        UserInfoBean userInfo =getUserInfo();
        return userInfo.portraitData();
    }

    /**
     * Copies the portrait map's values into a new list in the map's iteration order; an absent map
     * gives an empty list.
     */
    public List<SimplePortraitBean> getPortraitList()
    {
        PortraitInfoBean portraitInfoBean = getUserInfo().portraitData();
        List<SimplePortraitBean> portraitList = new ArrayList<SimplePortraitBean>();
        if(null != portraitInfoBean.getPortraits()){
            for (SimplePortraitBean bean: portraitInfoBean.getPortraits().values()) {
                portraitList.add(bean);
            }
        }
        return portraitList;
    }

    public boolean hasChosenWing(long tid) {
        PortraitInfoBean portraitInfoBean = getUserInfo().portraitData();
        // A tid of 0 never counts as chosen, even if the chosen wing's tid is also 0.
        return portraitInfoBean.getChooseWing() != null && portraitInfoBean.getChooseWing().getTid() == tid && tid != 0;
    }


    public TipShownBean getTipShown() {
        return tipShown;
    }
    
    public void saveTipShown() {
    	StorageManager.getInstance().getUserStorage().setTipShown(tipShown);    	
    }

    /**
     * Friends are keyed by the decimal string of the id: 42 looks up "42".
     */
    public boolean hasFriend(long wechatId){
        return friends.get("" + wechatId) != null;
    }

    /**
     * Takes the book key from the first competition entry only, or null when the list is empty.
     */
    public String getCurrentBookKey(){
        if(CommonUtil.isEmptyObject(getGlobalConfig().getChineseClearGameCompetition())){
            return null;
        }else{
            CompetitionBean competitionBean = getInstance().getGlobalConfig().getChineseClearGameCompetition().get(0);
            return competitionBean.getBookKey();
        }
    }

    public long getBookTime() {
        // A missing entry reads as 0 rather than null.
        Long count = bookTimes.get(getCurrentBookKey());
        return count==null?0:count.longValue();
    }

    public void putBookTime(String key,long value){
        if(key!=null) {
            this.bookTimes.put(key, value);
            StorageManager.getInstance().getUserStorage().setSignature(JsonUtil.serialize(bookTimes));
        }
    }

    /**
     * True only when AppConfig.port is 2 and the study mode is 1 or no user is logged in. For
     * example, port 2, mode 0 and logged out gives true, while any other port gives false.
     */
    public boolean isDebugMode() {
        if( (getStudyMode() != 1 && UserSession.getInstance().isLoggedIn()) || AppConfig.port != 2 ) {
            return false;
        }else{
            return true;
        }
    }


    public List<MarqueeBean> getMarquees() {
    	List<MarqueeBean> marquees = getGlobalConfig().getMainMarquees();

        // Debug mode and an empty configuration each return two fixed messages stamped with the
        // current time. Otherwise the configured list is sorted newest first in place, which also
        // reorders the list held by GlobalConfig.
        if(UserDataManager.getInstance().isDebugMode()) {
            marquees=new ArrayList<MarqueeBean>();
            marquees.add(new MarqueeBean("欢迎使用牛娃法宝app", System.currentTimeMillis(), null));
            marquees.add(new MarqueeBean("如在使用过程中遇到任何问题，请联系我们", System.currentTimeMillis(), null));

        }else if(CommonUtil.isEmptyObject(marquees)){
            marquees=new ArrayList<MarqueeBean>();
            marquees.add(new MarqueeBean("[官方] 欢迎使用牛娃法宝app", System.currentTimeMillis(), null));
            marquees.add(new MarqueeBean("[公告] 如在使用过程中遇到任何问题，请联系我们", System.currentTimeMillis(), null));

        }else {
            Collections.sort(marquees, new MarqueeComparator(this));
        }
        return marquees;
    }


    /**
     * Counts marquees of type 1 that are newer than the last news view time kept in tipShown;
     * needs tipShown to be loaded.
     */
    public int countUnreadNews() {
        long lastViewTime = getTipShown().getLastTimeViewNews();
        int count = 0;

        for(MarqueeBean bean: getMarquees()){
            if(bean.getType() == 1 && bean.getTime() > lastViewTime){
                count++;
            }
        }
        return count;
    }

    public boolean isTeacherUser() {
        return getUserConfig().getUserType() == 1;
    }

    public int getGrammarChoiceTrainNum() {
        int value = getTipShown().getEnglishGrammarChoiceTrainNum();
        // 0 means unset and maps to a default of 5.
        return value == 0 ? 5 : value;
    }

    public void setGrammarChoiceTrainNum(int value) {
        getTipShown().setEnglishGrammarChoiceTrainNum(value);
        saveTipShown();
    }

    public boolean hasWeixinLogin() {
        return getUserConfig().getWeixinUser() != null;
    }

    public boolean hasParents() {
        return !CommonUtil.isEmptyObject( getUserConfig().getParents());
    }

    /**
     * Flags an item instance that appears more than once, using reference identity and not equals,
     * by tracking and logging it. The daily is saved anyway. If one instance sits at two
     * positions, it is reported once for each position.
     */
    public void saveHomeworkDaily(HomeworkDailyBean homeworkDaily) {
        List<HomeworkItemBean> items =homeworkDaily.getItems();
        ArrayList<HomeworkItemBean> clone =new ArrayList<HomeworkItemBean>(items);

        // the same item instance must not appear twice in one daily plan
        for( HomeworkItemBean bean : items){
            int c =0;
            for(HomeworkItemBean other : clone){
                if( bean == other ){
                    c++;
                }
            }
            if(c>1){
                TrackManager.getInstance().trackDeviceInfo("<font color='red'>" + "fatal error:save homeworkDailyBean ref" + "</font>");
                TrackManager.getInstance().trackDeviceInfo("<font color='red'>" + JsonUtil.serialize(bean) + "</font>");
                FatalLog.logFatal(JsonUtil.serialize(bean));
            }
        }
    	StorageManager.getInstance().getHomeworkDailyStorage().saveDaily(homeworkDaily);
    }


    public void setHomeworkModule(HomeworkModuleBean homeworkModule){
        if(homeworkModule!=null) {
            this.homeworkModule = homeworkModule;
            StorageManager.getInstance().getUserStorage().setRegion(JsonUtil.serialize(homeworkModule));
        }
    }

    public List<HomeworkDailyBean> getHomeworkDailies(){
        return this.homeworkDailies;
    }

    public HomeworkModuleBean getHomeworkModule(){
        return this.homeworkModule;
    }

    /**
     * An existing entry is returned as is only for a morning before CommonUtil.dayStartPlus(0). A
     * missing entry, or any morning at or after that value, gets a fresh daily from
     * HomeworkPlanManager for that morning.
     */
    public HomeworkDailyBean findOrCreateHomeworkDaily(long morning){
        HomeworkDailyBean item=null;
        for(HomeworkDailyBean homeworkDailyBean :getHomeworkDailies()){
            if(homeworkDailyBean.getMorning()==morning) {
                item = homeworkDailyBean;
                break;
            }
        }


        if(item==null || morning>= CommonUtil.dayStartPlus(0)) {
            HomeworkDailyBean newItem = HomeworkPlanManager.getInstance().takeDaily();
            newItem.setMorning(morning);

            // Removes every stored entry with this morning, walking backwards so removals don't
            // shift unvisited indices, then copies the old entry's state into the new one via
            // syncTo before appending it.
            if(item!=null) {
                for (int i = getHomeworkDailies().size() - 1; i >= 0; i--) {
                    if (this.getHomeworkDailies().get(i).getMorning() == morning) {
                        this.getHomeworkDailies().remove(i);
                    }
                }

                item.syncTo(newItem);
            }
            this.getHomeworkDailies().add(newItem);
            item=newItem;
        }

        return item;
    }


    public Map<String,LocalMissionBean> getLocalMissions() {
        return localMissions;
    }
    
    /**
     * Writes localMissions encrypted to the timezone slot; callers edit the live map from
     * getLocalMissions and must call this to keep the changes.
     */
    public void saveLocalMissions() {
        StorageManager.getInstance().getUserStorage().setTimezone(CryptoHelper.encryptText(JsonUtil.serialize(localMissions)));
    }

    /**
     * Picks the ad with the fewest recorded showings among those shown fewer than 2 times. Ties go
     * to the earlier ad because the comparison is strict: counts 1, 0, 0 select the second ad.
     * Returns null when all ads reached 2 or there are none.
     */
    public MarqueeBean getUnshownHomeAd(){
        UserDataManager userDataManager =getInstance();
        MarqueeBean result =null;
        List<MarqueeBean> homeAds =userDataManager.getUserConfig().getHomeAds();
        KeyValueBean min =null;
        if(!CommonUtil.isEmptyObject(homeAds)){
            for(MarqueeBean bean:homeAds){
                KeyValueBean historyBean = getTipShown()
                        .findOrCreateHomeAdHistory(bean.getId());

                if(historyBean.getNumber() < 2 && (min ==null || historyBean.getNumber()<min.getNumber())){
                    result =bean;
                    min= historyBean;
                }
            }
        }

        return result;
    }

    /**
     * Each call adds one showing and saves tipShown, so after two calls getUnshownHomeAd no longer
     * picks this ad.
     */
    public void recordHomeAdShown(MarqueeBean bean){
        KeyValueBean historyBean = getTipShown().findOrCreateHomeAdHistory(bean.getId());
        historyBean.setNumber(historyBean.getNumber()+1);
        saveTipShown();
    }

    /**
     * Moves the group to the front with number 1 and drops every older entry with the same key, so
     * each group appears once, newest first. A null tiku or an empty group is ignored.
     */
    public void recordPigaiGroup(TikuReadBean tiku) {
        if(tiku == null || CommonUtil.isEmptyObject(tiku.getGroup())){
            return;
        }
        String group = tiku.getGroup();
        String groupName =tiku.getGroupName();
        List<KeyValueBean> oldHistory = CollectionUtils.orEmptyList(getTipShown().getPigaiHistory());
        List<KeyValueBean> newHistory =new ArrayList<KeyValueBean>();

        for(KeyValueBean keyValueBean :oldHistory){
            if(!group.equals(keyValueBean.getKey())){
                newHistory.add(keyValueBean);
            }
        }
        newHistory.add(0, new KeyValueBean(group,groupName,1));
        getTipShown().setPigaiHistory(newHistory);
        saveTipShown();
    }

    /**
     * Entries with number 0 get their key rewritten to KeyBuilder.fullKey form and are marked 1,
     * so later loads skip them. tipShown is saved on every load even when nothing changed.
     */
    private void upgradePigaiHistory() {
        List<KeyValueBean> oldHistory = CollectionUtils.orEmptyList(getTipShown().getPigaiHistory());
        for(KeyValueBean keyValueBean :oldHistory){
            if(keyValueBean.getNumber() ==0){
            	String oldKey=keyValueBean.getKey();
                keyValueBean.setKey(KeyBuilder.fullKey(keyValueBean.getKey()));
                keyValueBean.setNumber(1);
                System.out.println("robin upgrade pagecategory:key="+oldKey+"->"+keyValueBean.getKey()+" v="+keyValueBean.getNumber());
            }
        }
        getTipShown().setPigaiHistory(oldHistory);
        saveTipShown();
    }

    public boolean hasPigaiGroup(String group) {
        if(getTipShown()==null || CommonUtil.isEmptyObject(getTipShown().getPigaiHistory())){
            return false;
        }
        for(KeyValueBean keyValueBean :getTipShown().getPigaiHistory()) {
            // Stored keys are compared with the full-key form of the argument, and a null group
            // never matches.
            if (keyValueBean.getKey()!=null && group!=null && keyValueBean.getKey().equals(KeyBuilder.fullKey(group))) {
                return true;
            }
        }
        return false;
    }
}
