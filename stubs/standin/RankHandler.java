/*
 * Part of the stand-in for the app's backend (see StandInServer): the ranking area: rankings computed from the users' stored cups.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RankHandler {
    private final Store store;

    public RankHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.endpoint("/cup/getRanking", this::ranking);
    }

    /** Every user by cups won, most first: the rows, and the caller's own place among them. */
    private Reply ranking(Call call) {
        List<User> users = new ArrayList<>(store.users());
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
}
