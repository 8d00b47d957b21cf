/*
 * Part of the stand-in for the app's backend (see StandInServer): the home's other screens: the
 * teaching outlines of the WeChat daily courses and the news (marquee) list, whose entries the
 * users open (each user's opened entries are kept for the run). Both come from the data file's
 * "messages" part; the news also take in the course news the home scrolls (globalConfig).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeHandler {
    private final Store store;
    /** Per user: the ids of the news entries the user opened. */
    private final Map<Long, Set<Long>> opened = new HashMap<>();

    public HomeHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.endpoint("/teach/getteachoutline", this::teachOutline);
        server.endpoint("/getmarqueelist", this::marquees);
        server.endpoint("/submitmarqueerecord", this::openMarquee);
    }

    /** The outline (TeachBean day, title, category2) of the course the pk names. */
    private Reply teachOutline(Call call) {
        JSONArray outline = store.area("messages").getJSONObject("teachOutlines").getJSONArray(call.body.getString("pk"));
        if (outline == null) {
            return Reply.error(10201, "没有这门课程的大纲");
        }
        JSONObject body = new JSONObject();
        body.put("list", outline);
        return Reply.ok(body);
    }

    /**
     * All the news, the latest first: the messages part's, and the course news (not the type-2
     * notices) of the global config's mainMarquees, which the home scrolls.
     */
    private List<JSONObject> news() {
        Map<Long, JSONObject> news = new LinkedHashMap<>();
        for (JSONObject marquee : store.select(store.area("globalConfig").getJSONArray("mainMarquees"), "type", 1)) {
            news.put(marquee.getLong("id"), marquee);
        }
        for (Object marquee : store.area("messages").getJSONArray("marquees")) {
            news.put(((JSONObject) marquee).getLong("id"), (JSONObject) marquee);
        }
        List<JSONObject> list = new ArrayList<>(news.values());
        list.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
        return list;
    }

    /** One page (pageIndex from 0, pageSize) of the news; a page link is made a full address here. */
    private Reply marquees(Call call) {
        List<JSONObject> all = news();
        int size = Math.max(1, call.body.getIntValue("pageSize"));
        JSONArray list = new JSONArray();
        for (int i = call.body.getIntValue("pageIndex") * size; i < all.size() && list.size() < size; i++) {
            JSONObject marquee = new JSONObject();
            marquee.putAll(all.get(i));
            String uri = marquee.getString("uri");
            if (uri != null && !uri.contains(":")) {
                marquee.put("uri", store.resourceUrl() + uri);
            }
            list.add(marquee);
        }
        JSONObject body = new JSONObject();
        body.put("list", list);
        return Reply.ok(body);
    }

    /** Records that the user opened the news entry. */
    private Reply openMarquee(Call call) {
        long id = call.body.getLongValue("marqueeId");
        if (store.select(new JSONArray(new ArrayList<>(news())), "id", id).isEmpty()) {
            return Reply.error(10202, "公告不存在");
        }
        opened.computeIfAbsent(call.user.uid, uid -> new HashSet<>()).add(id);
        return Reply.ok(new JSONObject());
    }
}
