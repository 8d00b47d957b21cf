/*
 * Part of the stand-in for the app's backend (see StandInServer): the Chinese area: books, units, question banks, idiom and poem grades, custom dictation lists.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ChineseHandler {
    private final Store store;

    public ChineseHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        // the whole catalogue of the data file, its files served from here
        server.endpoint("/chinese/getallchinesecourses", call -> Reply.ok(catalogue("courses")));
    }

    /** The area's catalogue from the data file, its covers and files served from here. */
    private JSONObject catalogue(String part) {
        JSONObject body = new JSONObject();
        body.putAll(store.area("chinese").getJSONObject(part));
        body.put("baseUrl", store.resourceUrl());
        return body;
    }
}
