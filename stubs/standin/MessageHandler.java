/*
 * Part of the stand-in for the app's backend (see StandInServer): the messages area: each user's messages, comments, online questions.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageHandler {
    private final Store store;
    /** Per user: the messages sent to the user (Table_message), the cursor ids rising. */
    private final Map<Long, List<JSONObject>> messages = new HashMap<>();

    public MessageHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.endpoint("/user/getallmessages", this::allMessages);
    }

    /** The user's messages after the cursor the client sends, with their senders' rows. */
    private Reply allMessages(Call call) {
        long cursor = call.body.getLongValue("cursorid");
        JSONArray list = new JSONArray();
        JSONArray userInfos = new JSONArray();
        long last = cursor;
        for (JSONObject message : messages.computeIfAbsent(call.user.uid, uid -> new ArrayList<>())) {
            if (message.getLongValue("cursorid") > cursor) {
                list.add(message);
                last = Math.max(last, message.getLongValue("cursorid"));
                User sender = store.user(message.getLongValue("uid2"));
                if (sender != null) {
                    userInfos.add(sender.info());
                }
            }
        }
        JSONObject body = new JSONObject();
        body.put("list", list);
        body.put("userInfos", userInfos);
        body.put("lastCursorId", last);
        body.put("lastOnlineCursorId", last);
        return Reply.ok(body);
    }
}
