/*
 * Gives typed accessors over the base user-data storage, which keeps each value as a string under
 * an integer key. Each getter and setter pair shares one key. Text fields pass through unchanged,
 * numbers are kept as decimal strings, and structured values are written as JSON and parsed back
 * on read, so a getter depends on its setter's format.
 */
package com.talrivan.corefeature.education.storage.records;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.datamodel.dbmodel.Table_user_data;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.AchievementBean;
import com.talrivan.corefeature.education.datamodel.bean.FriendBean;
import com.talrivan.corefeature.education.datamodel.bean.TipShownBean;
import com.talrivan.corefeature.education.datamodel.bean.UserConfig;
import com.talrivan.corefeature.education.datamodel.bean.UserInfoBean;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;
import com.talrivan.corefeature.education.datamodel.parser.MapJsonParser;

import java.util.List;
import java.util.Map;

public class UserDataStorage extends com.lorvavik.storage.db.UserDataStorage {

    public UserDataStorage(SqlDatabase db, Table_user_data tableUserData) {
        super(db, tableUserData);
    }

    /**
     * The setter and getter must use the same key; if they differed, the getter would read back
     * another field's value.
     */
    public void setAvatar(String avatar){
        this.putUserValue(7, avatar);
    }
    public String getAvatar(){
        return this.getUserValue(7);
    }

    public void setPhone(String phone){
        this.putUserValue(2, phone);
    }

    public String getPhone(){
        return this.getUserValue(2);
    }

    public void setEmail(String email){
        this.putUserValue(3, email);
    }

    public String getEmail(){
        return this.getUserValue(3);
    }

    public String getAddress(){
        return this.getUserValue(4);
    }

    public void setAddress(String address){
        this.putUserValue(4, address);
    }

    public String getSchool(){
        return this.getUserValue(5);
    }

    public void setSchool(String school){
        this.putUserValue(5, school);
    }

    public int getGrade(){
        // Grade is kept as decimal text, so "5" reads as 5, and a missing or unparseable value
        // reads as 0.
        return CommonUtil.parseIntOrDefault(this.getUserValue(6), 0);
    }

    public void setGrade(int grade){
        // "" + grade turns the int into its decimal string, so 3 is stored as "3".
        this.putUserValue(6, "" + grade);
    }

    public UserInfoBean getUserInfo(){
        // Reads the JSON that setUserInfo wrote under key 8 and maps it back into a UserInfoBean.
        return JsonUtil.parseAs(this.getUserValue(8), UserInfoBean.class);
    }

    public void setUserInfo(UserInfoBean userInfo){
        this.putUserValue(8, JsonUtil.toJson(userInfo));
    }

    public List<AchievementBean> getAchievements(){
        // Lists go through ListJsonParser with a typed parser class, because a class object alone
        // cannot carry the element type of a generic list.
        return ListJsonParser.parse(this.getUserValue(9), ListJsonParser.AchievementBeanListJsonParser.class);
    }

    public void setAchievements(List<AchievementBean> achievements){
        this.putUserValue(9, JsonUtil.toJson(achievements));
    }

    public long getPoints(){
        // parseLongOrDefault keeps point totals beyond int range, and absent or unparseable text
        // reads as 0.
        return CommonUtil.parseLongOrDefault(this.getUserValue(10), 0L);
    }

    public void setPoints(long points){
        this.putUserValue(10, "" + points);
    }

    public Map<String, FriendBean> getFriends(){
        // Friends are stored as a JSON object with string keys and read back through a typed map
        // parser.
        return MapJsonParser.parse(this.getUserValue(11), MapJsonParser.FriendBeanMapParser.class);
    }

    public void setFriends(Map<String, FriendBean> friends){
        this.putUserValue(11, JsonUtil.toJson(friends));
    }

    public TipShownBean getTipShown(){
        return JsonUtil.parseAs(this.getUserValue(12), TipShownBean.class);
    }

    public void setTipShown(TipShownBean tipShown){
        this.putUserValue(12, JsonUtil.toJson(tipShown));
    }

    public UserConfig getUserConfig(){
        // TipShownBean and UserConfig round-trip as JSON under keys 12 and 13, using the same
        // parseAs and toJson pair as the user info.
        return JsonUtil.parseAs(this.getUserValue(13), UserConfig.class);
    }

    public void setUserConfig(UserConfig config){
        this.putUserValue(13, JsonUtil.toJson(config));
    }

    public void setNickname(String nickname){
        this.putUserValue(14, nickname);
    }

    public String getNickname(){
        return this.getUserValue(14);
    }

    public void setSignature(String signature){
        this.putUserValue(15, signature);
    }

    public String getSignature(){
        return this.getUserValue(15);
    }

    public void setRegion(String region){
        this.putUserValue(16, region);
    }

    public String getRegion(){
        return this.getUserValue(16);
    }

    public void setLanguage(String language){
        // Language and timezone use keys 18 and 19, and no accessor in this class uses key 17.
        this.putUserValue(18, language);
    }

    public String getLanguage(){
        return this.getUserValue(18);
    }

    public void setTimezone(String timezone){
        this.putUserValue(19, timezone);
    }

    public String getTimezone(){
        return this.getUserValue(19);
    }
}
