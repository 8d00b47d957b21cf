/*
 * Part of the stand-in for the app's backend (see StandInServer): the maths area: question kinds with their generator scripts, question-bank books and units.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class MathHandler {
    private final Store store;

    public MathHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.endpoint("/math/getallmathquestions", call -> Reply.ok(store.area("math").getJSONObject("questions")));
    }
}
