/*
 * Part of the stand-in for the app's backend (see StandInServer): the person area: treasures, portraits, friends, parents.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class PersonHandler {
    private final Store store;

    public PersonHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.endpoint("/treasure/getalltreasurelist", call -> {
            JSONObject body = new JSONObject();
            body.putAll(store.area("person").getJSONObject("treasures"));
            body.put("baseResourceUrl", store.resourceUrl());
            return Reply.ok(body);
        });
    }
}
