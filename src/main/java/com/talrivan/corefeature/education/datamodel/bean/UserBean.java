/*
 * Holds a login answer as one object: the account identity fields, the token strings, the
 * permission strings and two int flags, then the user's configuration and game data. Nested beans
 * carry the global and user configuration and the user info, while cups, mission bonuses and
 * friends come as maps keyed by strings, and achievements and friend rows as lists. Everything is
 * plain getter and setter state with no checks, so any nested field stays null until it is set.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.talrivan.corefeature.education.datamodel.bean.achievement.MissionBonusBean;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * What the server answers to a login: the account, its token and all the user's data.
 */
public class UserBean implements Serializable {

    /**
     * A long id, 0 until set.
     */
    long uid;
    String username;
    String nickname;
    String remarks;//the session token
    String token;
    String deviceId;
    int isAppleAdmin;
    int agreePrivacy;
    String permission;
    String permissiongroup;
    GlobalConfig globalConfig;
    UserConfig userConfig;
    /**
     * UserInfoBean keeps its JSON-bearing fields as strings and parses them only when its
     * accessors are first called, so holding this object does not parse anything.
     */
    UserInfoBean userInfo;
    Map<String, CupBean> cupBeans;
    /**
     * Keyed by string; each MissionBonusBean also carries the finishKey of the score that finished
     * its mission.
     */
    Map<String, MissionBonusBean> missionBonusBeans;
    /**
     * The field and both accessors are spelled achievemenets, so any code reaching them must use
     * that spelling.
     */
    List<AchievementBean> achievemenets;
    Map<String, FriendBean> friends;
    /**
     * Database rows of type Table_userinfo, kept beside the friends map of FriendBean values.
     */
    List<Table_userinfo> friendUserInfos;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getIsAppleAdmin() {
        return isAppleAdmin;
    }

    public void setIsAppleAdmin(int isAppleAdmin) {
        this.isAppleAdmin = isAppleAdmin;
    }

    public int getAgreePrivacy() {
        return agreePrivacy;
    }

    public void setAgreePrivacy(int agreePrivacy) {
        this.agreePrivacy = agreePrivacy;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getPermissiongroup() {
        return permissiongroup;
    }

    public void setPermissiongroup(String permissiongroup) {
        this.permissiongroup = permissiongroup;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public void setUserConfig(UserConfig userConfig) {
        this.userConfig = userConfig;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public Map<String, CupBean> getCupBeans() {
        return cupBeans;
    }

    public void setCupBeans(Map<String, CupBean> cupBeans) {
        this.cupBeans = cupBeans;
    }

    public Map<String, MissionBonusBean> getMissionBonusBeans() {
        return missionBonusBeans;
    }

    public void setMissionBonusBeans(Map<String, MissionBonusBean> missionBonusBeans) {
        this.missionBonusBeans = missionBonusBeans;
    }

    public List<AchievementBean> getAchievemenets() {
        return achievemenets;
    }

    public void setAchievemenets(List<AchievementBean> achievemenets) {
        this.achievemenets = achievemenets;
    }

    public Map<String, FriendBean> getFriends() {
        return friends;
    }

    public void setFriends(Map<String, FriendBean> friends) {
        this.friends = friends;
    }

    public List<Table_userinfo> getFriendUserInfos() {
        return friendUserInfos;
    }

    public void setFriendUserInfos(List<Table_userinfo> friendUserInfos) {
        this.friendUserInfos = friendUserInfos;
    }
}
