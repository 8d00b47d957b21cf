/*
 * Part of the stand-in for the app's backend (see StandInServer): the maths area: question kinds with their generator scripts, question-bank books and units.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvavik.client.crypto.CryptoHelper;

public class MathHandler {
    private final Store store;

    public MathHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.endpoint("/math/getallmathquestions", call -> {
            // the version is the content's own: a client that holds it is told nothing changed
            JSONObject body = questions();
            Reply reply = Reply.ok(body);
            reply.versionNo = Integer.toHexString(body.toJSONString().hashCode());
            return reply;
        });
        server.endpoint("/math/gettikuunits", this::tikuUnits);
    }

    /** The question kinds and the question-bank books; each kind's generator goes as the JSON text the client parses. */
    private JSONObject questions() {
        JSONObject part = store.area("math").getJSONObject("questions");
        JSONArray questions = new JSONArray();
        for (int i = 0; i < part.getJSONArray("questions").size(); i++) {
            JSONObject question = (JSONObject) part.getJSONArray("questions").getJSONObject(i).clone();
            question.put("generator", question.getJSONObject("generator").toJSONString());
            questions.add(question);
        }
        JSONObject body = new JSONObject();
        body.put("questions", questions);
        body.put("tikuList", part.getJSONArray("tikuList"));
        return body;
    }

    /**
     * The questions of the book the client names by course and bookid, unit by unit; each
     * question's generator goes in its question field, packed as the client's CryptoHelper reads it.
     */
    private Reply tikuUnits(Call call) {
        JSONArray list = new JSONArray();
        for (JSONObject unit : store.select(store.area("math").getJSONArray("tikuUnits"), "course", call.body.getString("course"))) {
            if (unit.getIntValue("bookid") == call.body.getIntValue("bookid")) {
                list.add(generated(unit));
            }
        }
        if (list.isEmpty()) {
            return Reply.error(10001, "没有找到该题库");
        }
        JSONObject body = new JSONObject();
        body.put("list", list);
        return Reply.ok(body);
    }

    /** A bank unit whose generator scripts go in its question field, packed as the client's CryptoHelper reads it. */
    static JSONObject generated(JSONObject unit) {
        JSONObject row = (JSONObject) unit.clone();
        row.put("question", CryptoHelper.encryptText(unit.getJSONObject("question").toJSONString()));
        return row;
    }
}
