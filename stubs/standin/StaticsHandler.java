/*
 * Part of the stand-in for the app's backend (see StandInServer): the statistics area: the times and counts of each user's trainings.
 * The client sends the scores its trainings leave (/statics/uploadTime, ten at a time), its page
 * tracks (/statics/uploadTrack) and the uses of invited friends' challenge chances
 * (/user/uploadinvitefriendchanceusage); all are kept, and /statics/getTime answers the times summed
 * from the scores.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StaticsHandler {
    private final Store store;
    /** Per user: training key -> Table_taketime {key, taketime, count}, summed from the uploads. */
    private final Map<Long, Map<String, JSONObject>> times = new HashMap<>();
    /** Per user: the scores uploaded (UploadTimeBean), by uuid; a score sent again is not counted twice. */
    private final Map<Long, Map<String, JSONObject>> scores = new HashMap<>();
    /** Per user: the page tracks uploaded (TrackBean), by the group's start time. */
    private final Map<Long, Map<String, JSONArray>> tracks = new HashMap<>();

    public StaticsHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.endpoint("/statics/getTime", call -> Reply.ok(times(call.user)));
        server.endpoint("/statics/uploadTime", this::uploadTime);
        server.endpoint("/statics/uploadTrack", call -> {
            JSONObject sent = call.body.getJSONObject("tracks");
            for (String group : sent == null ? new ArrayList<String>() : sent.keySet()) {
                tracks(call.user).put(group, sent.getJSONArray(group));
            }
            return Reply.ok(new JSONObject());
        });
        server.endpoint("/user/uploadinvitefriendchanceusage", this::uploadInviteUsage);
    }

    public Map<String, JSONObject> scores(User user) {
        return scores.computeIfAbsent(user.uid, uid -> new LinkedHashMap<>());
    }

    public Map<String, JSONArray> tracks(User user) {
        return tracks.computeIfAbsent(user.uid, uid -> new LinkedHashMap<>());
    }

    private JSONObject times(User user) {
        JSONObject body = new JSONObject();
        body.put("list", new JSONArray(new ArrayList<Object>(times.computeIfAbsent(user.uid, uid -> new LinkedHashMap<>()).values())));
        return body;
    }

    /** Each new score adds its time and its number of questions to its key (type|subType|questionType, as the client keys them). */
    private Reply uploadTime(Call call) {
        JSONArray list = call.body.getJSONArray("scoreList");
        if (list == null || list.isEmpty()) {
            return Reply.error(10040, "没有成绩");
        }
        Map<String, JSONObject> userTimes = times.computeIfAbsent(call.user.uid, uid -> new LinkedHashMap<>());
        for (int i = 0; i < list.size(); i++) {
            JSONObject score = list.getJSONObject(i);
            if (scores(call.user).put(score.getString("uuid"), score) != null) {
                continue;
            }
            String key = score.getIntValue("type") + "|" + score.getString("subType") + "|" + score.getString("questionType");
            JSONObject time = userTimes.computeIfAbsent(key, k -> {
                JSONObject row = new JSONObject();
                row.put("key", k);
                return row;
            });
            time.put("taketime", time.getLongValue("taketime") + score.getLongValue("taketime"));
            time.put("count", time.getIntValue("count") + score.getIntValue("num"));
        }
        return Reply.ok(new JSONObject());
    }

    /** The uses join the useMap of the user's inviteWeixinFriend (JSON text in userInfo); the whole userInfo is answered. */
    private Reply uploadInviteUsage(Call call) {
        JSONObject used = call.body.getJSONObject("map");
        JSONObject invite = JSON.parseObject(call.user.userInfo.getString("inviteWeixinFriend"));
        if (invite == null) {
            invite = new JSONObject();
        }
        JSONObject useMap = invite.getJSONObject("useMap");
        if (useMap == null) {
            useMap = new JSONObject();
        }
        useMap.putAll(used == null ? new JSONObject() : used);
        invite.put("useMap", useMap);
        call.user.userInfo.put("inviteWeixinFriend", invite.toJSONString());
        return Reply.ok(call.user.userInfo);
    }
}
