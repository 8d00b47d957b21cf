/*
 * Part of the stand-in for the app's backend (see StandInServer): the statistics area: the times and counts of each user's trainings.
 */
package standin;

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

    public StaticsHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.endpoint("/statics/getTime", call -> Reply.ok(times(call.user)));
    }

    private JSONObject times(User user) {
        JSONObject body = new JSONObject();
        body.put("list", new JSONArray(new ArrayList<Object>(times.computeIfAbsent(user.uid, uid -> new LinkedHashMap<>()).values())));
        return body;
    }
}
