/*
 * Part of the stand-in for the app's backend (see StandInServer): the plan area: homework, the question bank's reading records and their grading, mission bonuses.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class PlanHandler {
    private final Store store;

    public PlanHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {

    }
}
