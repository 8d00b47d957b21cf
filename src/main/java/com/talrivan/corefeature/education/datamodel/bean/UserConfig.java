/*
 * Holds per-user settings: the user type, a linked WeixinUser, share payloads for binding a parent
 * and inviting friends, the parent list, a homework module, the homeAds list of MarqueeBean, and
 * several page URLs. Each field has a plain getter and setter and no default, so until it is set
 * it reads as null, or 0 for userType.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.annotation.ColumnInfo;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;

import java.util.List;

public class UserConfig {

    /**
     * This is the userType value that marks an administrator. It carries ColumnInfo(ignored =
     * true), which no instance field here carries.
     */
    @ColumnInfo(ignored = true)
    public static final int USERTYPE_ADMIN = 1;

    int userType; //0: 普通用户  1: 管理员
    WeixinUser weixinUser;
    /**
     * Both share fields are WeixinShareBean, whose url() and appUrl() turn relative paths into web
     * URLs through ServerConfig.
     */
    WeixinShareBean bindParentWxShare;
    /**
     * getParents returns this same list, so changes made through it alter the config itself.
     */
    List<ParentBean> parents;
    HomeworkModuleBean homeworkModule;
    List<MarqueeBean> homeAds;
    /**
     * The URL fields are kept as plain strings and are not resolved here, unlike the paths inside
     * WeixinShareBean.
     */
    String parentHomeAppUrl;
    WeixinShareBean inviteFriendWxShare;
    String reciteReportAppUrl;
    String csUrl;
    String customTikuAppUrl;        //自定义题库
    String applyPigaiAppUrl;        //实时听写申请批改的列表页面

    public String getApplyPigaiAppUrl() {
        return applyPigaiAppUrl;
    }

    public void setApplyPigaiAppUrl(String applyPigaiAppUrl) {
        this.applyPigaiAppUrl = applyPigaiAppUrl;
    }

    public String getCustomTikuAppUrl() {
        return customTikuAppUrl;
    }

    public void setCustomTikuAppUrl(String customTikuAppUrl) {
        this.customTikuAppUrl = customTikuAppUrl;
    }

    public String getParentHomeAppUrl() {
        return parentHomeAppUrl;
    }

    public void setParentHomeAppUrl(String parentHomeAppUrl) {
        this.parentHomeAppUrl = parentHomeAppUrl;
    }

    public WeixinShareBean getInviteFriendWxShare() {
        return inviteFriendWxShare;
    }

    public void setInviteFriendWxShare(WeixinShareBean inviteFriendWxShare) {
        this.inviteFriendWxShare = inviteFriendWxShare;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public WeixinUser getWeixinUser() {
        return weixinUser;
    }

    public void setWeixinUser(WeixinUser weixinUser) {
        this.weixinUser = weixinUser;
    }

    public WeixinShareBean getBindParentWxShare() {
        return bindParentWxShare;
    }

    public void setBindParentWxShare(WeixinShareBean bindParentWxShare) {
        this.bindParentWxShare = bindParentWxShare;
    }

    public List<ParentBean> getParents() {
        return parents;
    }


    public void setParents(List<ParentBean> parents) {
        this.parents = parents;
    }

    public HomeworkModuleBean getHomeworkModule() {
        return homeworkModule;
    }

    public void setHomeworkModule(HomeworkModuleBean homeworkModule) {
        this.homeworkModule = homeworkModule;
    }

    public List<MarqueeBean> getHomeAds() {
        return homeAds;
    }

    public void setHomeAds(List<MarqueeBean> homeAds) {
        this.homeAds = homeAds;
    }

    public String getReciteReportAppUrl() {
        return reciteReportAppUrl;
    }

    public void setReciteReportAppUrl(String reciteReportAppUrl) {
        this.reciteReportAppUrl = reciteReportAppUrl;
    }

    public String getCsUrl() {
        return csUrl;
    }

    public void setCsUrl(String csUrl) {
        this.csUrl = csUrl;
    }
}
