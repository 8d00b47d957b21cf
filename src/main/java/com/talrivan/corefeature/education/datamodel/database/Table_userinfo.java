/*
 * Holds one user profile row in the single table t_userinfo, keeping portrait and character as
 * JSON text and achievements as encrypted JSON. Accessor methods ending in Data parse those text
 * columns on first use and cache the result in fields that are not columns. getNickname and
 * getDeviceModel also serve the GradeLabels.UserProfile interface.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.datamodel.dbmodel.DBModel;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.AchievementBean;
import com.talrivan.corefeature.education.datamodel.bean.CharacterBean;
import com.talrivan.corefeature.education.datamodel.bean.PortraitInfoBean;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;
import com.talrivan.corefeature.education.handler.GradeLabels;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

public class Table_userinfo extends DBModel implements GradeLabels.UserProfile, Serializable {

    /**
     * Marked readOnly through ColumnInfo.
     */
    @ColumnInfo(readOnly = true)
    long uid;
    String nickname;
    String remarks;
    String deviceModel;
    @ColumnInfo(comment = "text")
    String portrait;
    @ColumnInfo(comment = "text")
    String character;
    int total;
    long money;
    int itemcount;
    @ColumnInfo(comment = "text")
    String achievementsStr;
    long createtime;

    @ColumnInfo(ignored = true)
    PortraitInfoBean portraitData;
    @ColumnInfo(ignored = true)
    CharacterBean characterData;
    @ColumnInfo(ignored = true)
    List<AchievementBean> achievementData;

    @Override
    public String tableName() {
        return "t_userinfo";
    }

    @Override
    public Pattern tableNamePattern() {
        // The pattern is the literal table name, so only "t_userinfo" matches, unlike per-user
        // tables that carry a suffix.
        return Pattern.compile("t_userinfo");
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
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

    @Override
    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public int getItemcount() {
        return itemcount;
    }

    public void setItemcount(int itemcount) {
        this.itemcount = itemcount;
    }

    public String getAchievementsStr() {
        return achievementsStr;
    }

    public void setAchievementsStr(String achievementsStr) {
        this.achievementsStr = achievementsStr;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * Parses the portrait JSON once and caches it; a later setPortrait does not refresh the cached
     * bean.
     */
    public PortraitInfoBean portraitData() {
        if (portraitData == null) {
            portraitData = JsonUtil.parseAs(getPortrait(), PortraitInfoBean.class);
        }
        return portraitData;
    }

    /**
     * Parses the character JSON once and caches it; a later setCharacter does not refresh the
     * cached bean.
     */
    public CharacterBean characterData() {
        if (characterData == null) {
            characterData = JsonUtil.parseAs(getCharacter(), CharacterBean.class);
        }
        return characterData;
    }

    /**
     * Decrypts achievementsStr, then parses it as a list of AchievementBean. The list is cached,
     * so a later setAchievementsStr does not change what is returned.
     */
    public List<AchievementBean> achievementData() {
        if (achievementData == null) {
            achievementData = ListJsonParser.parse(CryptoHelper.decryptText(getAchievementsStr()), ListJsonParser.AchievementBeanListJsonParser.class);
        }
        return achievementData;
    }
}
