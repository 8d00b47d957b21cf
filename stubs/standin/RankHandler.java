/*
 * Part of the stand-in for the app's backend (see StandInServer): the ranking area: the cups a training sends (kept when better) and rankings computed from the users' stored cups.
 * The other players of the run (data.json's "rank" part: their account, look, coins, items and
 * cups) are made here when the server starts, so that the rankings, the search and the friends
 * have someone besides the device's own user.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selnedor.android.codec.CipherCodec;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class RankHandler {
    private final Store store;

    public RankHandler(Store store) {
        this.store = store;
        JSONArray players = store.area("rank").getJSONArray("players");
        for (int i = 0; players != null && i < players.size(); i++) {
            JSONObject player = players.getJSONObject(i);
            User user = store.addUser(player.getLongValue("uid"));
            user.username = player.getString("username");
            // login sends the password's MD5, which is what is kept
            user.password = new CipherCodec().encodeText(player.getString("password"));
            user.nickname = player.getString("nickname");
            user.remarks = player.getString("remarks");
            user.userInfo.putAll(store.area("account").getJSONObject("userInfo"));
            for (Map.Entry<String, Object> part : player.getJSONObject("userInfo").entrySet()) {
                // items, portrait and character are JSON text in UserInfoBean
                user.userInfo.put(part.getKey(), part.getValue() instanceof JSONObject ? JSON.toJSONString(part.getValue()) : part.getValue());
            }
            user.userConfig.putAll(store.area("account").getJSONObject("userConfig"));
            JSONObject cups = player.getJSONObject("cups");
            for (String unitKey : cups.keySet()) {
                JSONObject cup = (JSONObject) cups.getJSONObject(unitKey).clone();
                cup.put("createtime", user.createtime - user.cupBeans.size() * 60000L);
                user.cupBeans.put(unitKey, cup);
            }
        }
        for (int i = 0; players != null && i < players.size(); i++) {
            JSONArray friends = players.getJSONObject(i).getJSONArray("friends");
            for (int f = 0; friends != null && f < friends.size(); f++) {
                befriend(store.user(players.getJSONObject(i).getLongValue("uid")), store.user(friends.getLongValue(f)));
            }
        }
    }

    /** Two players are friends both ways (FriendBean). */
    private static void befriend(User user, User other) {
        for (User[] pair : new User[][]{{user, other}, {other, user}}) {
            JSONObject friend = new JSONObject();
            friend.put("uid", pair[1].uid);
            friend.put("status", 1);
            friend.put("createtime", pair[1].createtime);
            pair[0].friends.put(String.valueOf(pair[1].uid), friend);
        }
    }

    public void register(StandInServer server) {
        server.endpoint("/cup/getRanking", this::ranking);
        server.endpoint("/cup/getUnitKeyRanking", this::unitKeyRanking);
        server.endpoint("/cup/getBookKeyRanking", this::bookKeyRanking);
        server.endpoint("/cup/uploadCup", this::uploadCup);
    }

    /**
     * A training's new cups: each one that beats the cup kept under its unit key, as the client's
     * isBetterCup judges, is kept instead, with a new box (drawn when it is opened). Answers all the
     * user's cups, which the client keeps as its own.
     */
    private Reply uploadCup(Call call) {
        JSONObject sent = call.body.getJSONObject("cupBeanMaps");
        if (sent != null) {
            for (String unitKey : sent.keySet()) {
                JSONObject cup = sent.getJSONObject(unitKey);
                JSONObject kept = call.user.cupBeans.getJSONObject(unitKey);
                if (TrainHelper.KeyBuilder.isBetterCup(cup.toJavaObject(CupBean.class), kept == null ? null : kept.toJavaObject(CupBean.class), unitKey)) {
                    cup.remove("treasureList");
                    cup.put("createtime", System.currentTimeMillis());
                    call.user.cupBeans.put(unitKey, cup);
                }
            }
        }
        JSONObject body = new JSONObject();
        body.put("cupBeans", call.user.cupBeans);
        return Reply.ok(body);
    }

    /** Every user by cups won, most first (type 1: the caller and friends): the rows, and the caller's own place among them. */
    private Reply ranking(Call call) {
        List<User> users = circle(call.user, call.body.getIntValue("type"));
        users.sort(Comparator.comparingInt(User::cups).reversed().thenComparingLong(user -> user.uid));
        JSONArray ranking = new JSONArray();
        JSONObject myRank = null;
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            JSONObject row = new JSONObject();
            row.put("uid", user.uid);
            row.put("nickname", user.nickname);
            row.put("rownum", i + 1);
            row.put("cups", user.cups());
            row.put("portrait", user.userInfo.getString("portrait"));
            ranking.add(row);
            if (user == call.user) {
                myRank = row;
            }
        }
        JSONObject body = new JSONObject();
        body.put("ranking", ranking);
        body.put("myRank", myRank);
        body.put("totalCount", users.size());
        body.put("type", call.body.getIntValue("type"));
        return Reply.ok(body);
    }

    /** The users with a cup in the unit, best first: most cups, then least time, then fewest mistakes. */
    private Reply unitKeyRanking(Call call) {
        String unitKey = call.body.getString("unitKey");
        JSONObject body = rank(call, unitKey + "|");
        body.put("unitKey", unitKey);
        return Reply.ok(body);
    }

    /** The same over all the units of a book (unit keys that start with the book key), summed. */
    private Reply bookKeyRanking(Call call) {
        String bookKey = call.body.getString("bookKey");
        JSONObject body = rank(call, bookKey + "|");
        TreeSet<String> unitKeys = new TreeSet<>();
        for (Object row : body.getJSONArray("ranking")) {
            unitKeys.addAll(((JSONObject) row).getJSONArray("unitKeys").toJavaList(String.class));
        }
        body.put("bookKey", bookKey);
        body.put("unitKeys", new ArrayList<>(unitKeys));
        return Reply.ok(body);
    }

    /**
     * Ranks the users of the caller's circle by their cups whose unit key starts with the prefix
     * (a unit key and "|" matches that unit alone). The caller's own row has place 0 when the
     * caller has no such cup.
     */
    private JSONObject rank(Call call, String prefix) {
        int type = call.body.getIntValue("type");
        List<JSONObject> rows = new ArrayList<>();
        JSONObject myRank = null;
        for (User user : circle(call.user, type)) {
            JSONObject row = new JSONObject();
            row.put("uid", user.uid);
            row.put("nickname", user.nickname);
            row.put("portrait", user.userInfo.getString("portrait"));
            long score = 0, time = 0, mistakes = 0;
            JSONArray units = new JSONArray();
            for (String unitKey : user.cupBeans.keySet()) {
                if ((unitKey + "|").startsWith(prefix)) {
                    JSONObject cup = user.cupBeans.getJSONObject(unitKey);
                    score += cup.getIntValue("count");
                    time += cup.getLongValue("totalTakeTime");
                    mistakes += cup.getIntValue("mistakeCount");
                    units.add(unitKey);
                }
            }
            row.put("score", score);
            row.put("totaltaketime", time);
            row.put("mistakecount", mistakes);
            row.put("unitkeycount", units.size());
            row.put("unitKeys", units);
            // a competition's row shows the level of the user's last unit
            row.put("unitkey", units.isEmpty() ? null : units.toJavaList(String.class).stream().max(String::compareTo).get());
            row.put("rownum", 0);
            if (!units.isEmpty()) {
                rows.add(row);
            }
            if (user == call.user) {
                myRank = row;
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject row) -> -row.getLongValue("score"))
                .thenComparingLong(row -> row.getLongValue("totaltaketime"))
                .thenComparingLong(row -> row.getLongValue("mistakecount"))
                .thenComparingLong(row -> row.getLongValue("uid")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rownum", i + 1);
        }
        JSONObject body = new JSONObject();
        body.put("ranking", rows);
        body.put("myRank", myRank);
        body.put("totalCount", rows.size());
        body.put("type", type);
        return body;
    }

    /** Type 1 ranks the caller among the caller's friends; any other type, among all users. */
    private List<User> circle(User caller, int type) {
        List<User> users = new ArrayList<>();
        for (User user : store.users()) {
            JSONObject friend = caller.friends.getJSONObject(String.valueOf(user.uid));
            if (type != 1 || user == caller || friend != null && friend.getIntValue("status") == 1) {
                users.add(user);
            }
        }
        return users;
    }
}
