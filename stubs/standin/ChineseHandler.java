/*
 * Part of the stand-in for the app's backend (see StandInServer): the Chinese area: books, units, question banks, idiom and poem grades, custom dictation lists.
 * Units, questions, idioms and poems come from the data file's "chinese" part, selected by the
 * request's book or grade. A unit's audio zip and a custom list's zip are built from its words in
 * the layout the client unpacks (mp3/<word>.mp3, each a silent MP3 frame). The custom dictation
 * lists the users save are kept here for the run, shared by all users; a reward moves the coins
 * from the rewarding user to the list's author.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selnedor.android.codec.CipherCodec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChineseHandler {
    private final Store store;
    /** The saved custom dictation lists by their key (pk), oldest first. */
    private final Map<String, JSONObject> lists = new LinkedHashMap<>();
    private int nextList = 1;

    public ChineseHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        // the whole catalogue of the data file, its files served from here
        server.endpoint("/chinese/getallchinesecourses", call -> Reply.ok(catalogue("courses")));
        server.endpoint("/chinese/getcourseunits", call -> Reply.ok(list(units(call.body.getString("course"), call.body.getIntValue("bookid")))));
        server.endpoint("/chinese/gettikuunits", call -> Reply.ok(list(tikuUnits(call.body.getString("course"), call.body.getIntValue("bookid")))));
        server.endpoint("/chinese/getgradechengyuunits", call -> grade("chengyuUnits", call));
        server.endpoint("/chinese/getgradepoemunits", call -> grade("poemUnits", call));
        server.endpoint("/chinese/getchinesecustomlistenlist", this::listenList);
        server.endpoint("/chinese/downloadchinesecustomlisten", this::download);
        server.endpoint("/upload/uploadchinesecustomlisten", this::upload);
        server.endpoint("/upload/resavechinesecustomlisten", this::resave);
        server.endpoint("/treasure/prizecustomlisten", this::prize);
        server.resource("chinese/", this::zip);
    }

    /** The area's catalogue from the data file, its covers and files served from here. */
    private JSONObject catalogue(String part) {
        JSONObject body = new JSONObject();
        body.putAll(store.area("chinese").getJSONObject(part));
        body.put("baseUrl", store.resourceUrl());
        return body;
    }

    private static JSONObject list(List<JSONObject> list) {
        JSONObject body = new JSONObject();
        body.put("list", list);
        return body;
    }

    private List<JSONObject> byBook(String part, String course, int bookid) {
        List<JSONObject> selected = new ArrayList<>();
        for (JSONObject item : store.select(store.area("chinese").getJSONArray(part), "course", course)) {
            if (item.getIntValue("bookid") == bookid) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** A question bank's questions; a generated one's generator goes in its question field, packed as the client's CryptoHelper reads it. */
    private List<JSONObject> tikuUnits(String course, int bookid) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject unit : byBook("tikuUnits", course, bookid)) {
            rows.add(unit.get("question") instanceof JSONObject ? MathHandler.generated(unit) : unit);
        }
        return rows;
    }

    /** A book's units as Table_chinese_unit rows: the word lists as JSON text, the audio zip's path. */
    private List<JSONObject> units(String course, int bookid) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject unit : byBook("units", course, bookid)) {
            JSONObject row = new JSONObject();
            row.putAll(unit);
            for (String words : new String[]{"read", "cizu", "ext_chengyu"}) {
                row.put(words, JSON.toJSONString(unit.getJSONArray(words)));
            }
            row.put("audio_filename", "chinese/unit/" + course + "/" + bookid + "/" + unit.getString("unitid") + ".zip");
            rows.add(row);
        }
        return rows;
    }

    /** A grade's idiom or poem units: {gid, list}. */
    private Reply grade(String part, Call call) {
        int gid = call.body.getIntValue("gid");
        JSONObject body = list(store.select(store.area("chinese").getJSONArray(part), "gid", gid));
        body.put("gid", gid);
        return Reply.ok(body);
    }

    /** Type 1: the unit's lists, newest first; 2: the most rewarded and downloaded; 3: the friends' lists. */
    private Reply listenList(Call call) {
        List<JSONObject> selected = new ArrayList<>();
        for (JSONObject saved : lists.values()) {
            if (saved.getString("course").equals(call.body.getString("course")) && saved.getIntValue("bookid") == call.body.getIntValue("bookid")
                    && saved.getString("unitid").equals(call.body.getString("unitid"))
                    && (call.body.getIntValue("type") != 3 || call.user.friends.containsKey(saved.getString("uid")))) {
                selected.add(0, saved);
            }
        }
        if (call.body.getIntValue("type") == 2) {
            selected.sort(Comparator.comparingInt((JSONObject saved) -> -saved.getIntValue("prizecount") - saved.getIntValue("downloadcount")));
        }
        int offset = call.body.getIntValue("offset");
        int end = Math.min(selected.size(), offset + Math.max(1, call.body.getIntValue("limit")));
        List<JSONObject> page = new ArrayList<>();
        for (int i = offset; i < end; i++) {
            page.add(bean(selected.get(i), false));
        }
        JSONObject body = list(page);
        body.put("isEnd", end >= selected.size() ? 1 : 0);
        return Reply.ok(body);
    }

    private Reply download(Call call) {
        JSONObject saved = lists.get(call.body.getString("pk"));
        if (saved == null) {
            return Reply.error(10030, "词单不存在");
        }
        saved.put("downloadcount", saved.getIntValue("downloadcount") + 1);
        return Reply.ok(bean(saved, true));
    }

    /** A new list of the user's words for a unit; each word is given its pinyin when the data knows it. */
    private Reply upload(Call call) {
        JSONArray words = new JSONArray();
        Set<String> seen = new LinkedHashSet<>();
        for (Object n : call.body.getJSONArray("list")) {
            if (seen.add(String.valueOf(n))) {
                words.add(word(String.valueOf(n)));
            }
        }
        if (words.isEmpty()) {
            return Reply.error(10031, "词单不能为空");
        }
        if (call.body.getString("school") == null || call.body.getString("school").trim().isEmpty()) {
            // the client asks for the school on this code
            return Reply.error(2003, "请填写学校");
        }
        JSONObject saved = new JSONObject();
        saved.put("pk", "cl" + nextList++);
        saved.put("uid", String.valueOf(call.user.uid));
        saved.put("nickname", call.user.nickname);
        saved.put("portrait", call.user.userInfo.getString("portrait"));
        saved.put("school", call.body.getString("school"));
        for (String field : new String[]{"course", "bookid", "unitid", "grade"}) {
            saved.put(field, call.body.get(field));
        }
        saved.put("words", words);
        saved.put("updatetime", System.currentTimeMillis());
        lists.put(saved.getString("pk"), saved);
        return Reply.ok(result(saved));
    }

    /** The user saves another's list as it is: counted as a download, its result answered. */
    private Reply resave(Call call) {
        JSONObject saved = lists.get(call.body.getString("pk"));
        if (saved == null) {
            return Reply.error(10030, "词单不存在");
        }
        saved.put("downloadcount", saved.getIntValue("downloadcount") + 1);
        return Reply.ok(result(saved));
    }

    /** Coins from the user to the list's author; too few coins is the client's 1020. */
    private Reply prize(Call call) {
        JSONObject saved = lists.get(call.body.getString("pk"));
        long money = call.body.getLongValue("money");
        if (saved == null) {
            return Reply.error(10030, "词单不存在");
        }
        if (money <= 0 || call.user.money() < money) {
            return Reply.error(1020, "金币不足");
        }
        call.user.addMoney(-money);
        User author = store.user(Long.parseLong(saved.getString("uid")));
        if (author != null && author != call.user) {
            author.addMoney(money);
        }
        saved.put("prizecount", saved.getIntValue("prizecount") + 1);
        JSONObject body = new JSONObject();
        body.put("userInfo", call.user.userInfo);
        return Reply.ok(body);
    }

    /** A word as the data's units give it (n, p ...), or only its text. */
    private JSONObject word(String n) {
        for (Object unit : store.area("chinese").getJSONArray("units")) {
            for (String words : new String[]{"cizu", "ext_chengyu", "read"}) {
                for (JSONObject word : store.select(((JSONObject) unit).getJSONArray(words), "n", n)) {
                    JSONObject copy = new JSONObject();
                    copy.putAll(word);
                    return copy;
                }
            }
        }
        JSONObject word = new JSONObject();
        word.put("n", n);
        return word;
    }

    /** ChineseResult: the list's key, unit, words and zip, and its share page. */
    private JSONObject result(JSONObject saved) {
        JSONObject result = new JSONObject();
        result.put("key", saved.getString("pk"));
        result.put("course", saved.getString("course"));
        result.put("bookid", saved.getIntValue("bookid"));
        result.put("unitid", saved.getString("unitid"));
        result.put("path", "chinese/custom/" + saved.getString("pk") + ".zip");
        result.put("r", saved.getJSONArray("words"));
        JSONObject weixin = new JSONObject();
        weixin.put("title", saved.getString("nickname") + "的听写词单");
        weixin.put("content", "口令:" + saved.getString("pk"));
        weixin.put("encodedPath", "/customlisten?pk=" + saved.getString("pk"));
        result.put("weixin", weixin);
        return result;
    }

    /** ChineseCustomListenBean; simplecr (the words) and chineseresult are Base64(gzip(JSON)). */
    private JSONObject bean(JSONObject saved, boolean withResult) {
        CipherCodec codec = new CipherCodec();
        JSONObject bean = new JSONObject();
        for (String field : new String[]{"pk", "updatetime", "course", "bookid", "unitid", "nickname", "school", "prizecount", "downloadcount", "portrait"}) {
            bean.put(field, saved.get(field));
        }
        bean.put("baseUrl", store.resourceUrl());
        List<String> names = new ArrayList<>();
        for (Object word : saved.getJSONArray("words")) {
            names.add(((JSONObject) word).getString("n"));
        }
        bean.put("simplecr", codec.encodeBytes(codec.decodeBytes(JSON.toJSONString(names).getBytes(StandardCharsets.UTF_8))));
        if (withResult) {
            JSONObject result = result(saved);
            bean.put("weixin", result.remove("weixin"));
            bean.put("chineseresult", codec.encodeBytes(codec.decodeBytes(result.toJSONString().getBytes(StandardCharsets.UTF_8))));
        }
        return bean;
    }

    /** chinese/unit/<course>/<bookid>/<unitid>.zip and chinese/custom/<pk>.zip: mp3/<word>.mp3 for each word. */
    private byte[] zip(String path) throws Exception {
        List<String> names = new ArrayList<>();
        String[] parts = path.replace(".zip", "").split("/");
        if (parts.length == 5 && parts[1].equals("unit")) {
            for (JSONObject unit : byBook("units", parts[2], Integer.parseInt(parts[3]))) {
                for (String words : new String[]{"read", "cizu", "ext_chengyu"}) {
                    for (Object word : unit.getString("unitid").equals(parts[4]) ? unit.getJSONArray(words) : new JSONArray()) {
                        names.add(((JSONObject) word).getString("n"));
                    }
                }
            }
        } else if (parts.length == 3 && parts[1].equals("custom") && lists.containsKey(parts[2])) {
            for (Object word : lists.get(parts[2]).getJSONArray("words")) {
                names.add(((JSONObject) word).getString("n"));
            }
        }
        if (names.isEmpty()) {
            return null;
        }
        Set<String> entries = new LinkedHashSet<>();
        for (String name : names) {
            entries.add("mp3/" + name + ".mp3");
        }
        return Reply.silentSounds(entries);
    }
}
