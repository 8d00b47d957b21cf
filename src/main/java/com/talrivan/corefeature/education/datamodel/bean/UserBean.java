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
    UserInfoBean userInfo;
    Map<String, CupBean> cupBeans;
    Map<String, MissionBonusBean> missionBonusBeans;
    List<AchievementBean> achievemenets;
    Map<String, FriendBean> friends;
    List<Table_userinfo> friendUserInfos;

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getIsAppleAdmin() {
        return isAppleAdmin;
    }

    public int getAgreePrivacy() {
        return agreePrivacy;
    }

    public String getPermission() {
        return permission;
    }

    public String getPermissiongroup() {
        return permissiongroup;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public UserConfig getUserConfig() {
        return userConfig;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public Map<String, CupBean> getCupBeans() {
        return cupBeans;
    }

    public Map<String, MissionBonusBean> getMissionBonusBeans() {
        return missionBonusBeans;
    }

    public List<AchievementBean> getAchievemenets() {
        return achievemenets;
    }

    public Map<String, FriendBean> getFriends() {
        return friends;
    }

    public List<Table_userinfo> getFriendUserInfos() {
        return friendUserInfos;
    }
}
