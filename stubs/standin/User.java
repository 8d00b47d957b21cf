/*
 * Part of the stand-in for the app's backend (see StandInServer): one user as the server keeps it
 * for the run. Its parts are those the client reads back at login and from /getUserInfo (UserBean);
 * the areas change them (coins and items in userInfo, cups, mission bonuses, friends, config).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class User {
    public final long uid;
    public String username;
    public String nickname;
    /** Lower-case hex MD5 of the password, as /login sends it. */
    public String password;
    public String token;
    public String deviceId;
    public String remarks;
    public int agreePrivacy;
    public final long createtime = System.currentTimeMillis();
    /** UserInfoBean: money, itemcount, and items, portrait, character, inviteWeixinFriend as JSON text. */
    public final JSONObject userInfo = new JSONObject();
    /** UserConfig. */
    public final JSONObject userConfig = new JSONObject();
    /** unitKey -> CupBean; key -> MissionBonusBean; friend's uid -> FriendBean. */
    public final JSONObject cupBeans = new JSONObject();
    public final JSONObject missionBonusBeans = new JSONObject();
    public final JSONObject friends = new JSONObject();
    public final JSONArray achievements = new JSONArray();
    /** The question error reports the user sent: pk (the question's uuid), reason, createtime. */
    public final JSONArray questionErrors = new JSONArray();

    User(long uid) {
        this.uid = uid;
    }

    public long money() {
        return userInfo.getLongValue("money");
    }

    public void addMoney(long amount) {
        userInfo.put("money", money() + amount);
    }

    /** All cups the user has won, over every unit. */
    public int cups() {
        int cups = 0;
        for (Object cup : cupBeans.values()) {
            cups += ((JSONObject) cup).getIntValue("count");
        }
        return cups;
    }

    /** The row other users see (Table_userinfo). */
    public JSONObject info() {
        JSONObject info = new JSONObject();
        info.put("uid", uid);
        info.put("nickname", nickname);
        info.put("remarks", remarks);
        info.put("portrait", userInfo.getString("portrait"));
        info.put("character", userInfo.getString("character"));
        info.put("total", cups());
        info.put("money", money());
        info.put("itemcount", userInfo.getIntValue("itemcount"));
        info.put("createtime", createtime);
        return info;
    }

    /** The UserBean that /deviceLogin, /login, /register and /getUserInfo answer. */
    public JSONObject bean(Store store) {
        JSONObject bean = new JSONObject();
        bean.put("uid", uid);
        bean.put("username", username);
        bean.put("nickname", nickname);
        bean.put("token", token);
        bean.put("deviceId", deviceId);
        bean.put("remarks", remarks);
        bean.put("agreePrivacy", agreePrivacy);
        bean.put("globalConfig", store.globalConfig());
        bean.put("userConfig", userConfig);
        bean.put("userInfo", userInfo);
        bean.put("cupBeans", cupBeans);
        bean.put("missionBonusBeans", missionBonusBeans);
        // no permission is ever granted: the page time and count maps stay empty
        bean.put("permission", "{}");
        bean.put("permissiongroup", "{}");
        bean.put("achievemenets", achievements);
        bean.put("friends", friends);
        JSONArray friendInfos = new JSONArray();
        for (String friend : friends.keySet()) {
            User other = store.user(Long.parseLong(friend));
            if (other != null) {
                friendInfos.add(other.info());
            }
        }
        bean.put("friendUserInfos", friendInfos);
        return bean;
    }
}
