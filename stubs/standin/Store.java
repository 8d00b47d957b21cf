/*
 * Part of the stand-in for the app's backend (see StandInServer): the content read from data.json
 * and the users of the run with their tokens.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** The content of data.json; each area reads its own part. */
    public final JSONObject data;
    /** The messages area: other areas send a user a message through its send(to, from, type, content). */
    public MessageHandler messages;
    private final StandInServer server;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new LinkedHashMap<>();
    private long nextUid = 1001;

    Store(JSONObject data, StandInServer server) {
        this.data = data;
        this.server = server;
    }

    /** The data file's part for an area. */
    public JSONObject area(String name) {
        return data.getJSONObject(name);
    }

    /** The items of a list in an area's part whose field has the value given. */
    public List<JSONObject> select(JSONArray list, String field, Object value) {
        List<JSONObject> selected = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (String.valueOf(value).equals(String.valueOf(item.get(field)))) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** A new user of the run with a fresh token; the data file gives the new user's coins and look. */
    public User newUser() {
        JSONObject account = area("account");
        User user = new User(nextUid++);
        user.username = "u" + user.uid;
        JSONArray nicknames = account.getJSONArray("nicknames");
        user.nickname = nicknames.getString((int) (user.uid % nicknames.size())) + user.uid;
        user.remarks = account.getString("remarks");
        user.userInfo.putAll(account.getJSONObject("userInfo"));
        user.userConfig.putAll(account.getJSONObject("userConfig"));
        users.put(user.uid, user);
        newToken(user);
        return user;
    }

    /** A user the data file gives (another player of the run), under its own uid. */
    public User addUser(long uid) {
        User user = new User(uid);
        users.put(uid, user);
        return user;
    }

    /** A new token for the user; the old one is no longer taken. */
    public void newToken(User user) {
        tokens.remove(user.token);
        user.token = "tok-" + user.uid + "-" + UUID.randomUUID().toString().substring(0, 8);
        tokens.put(user.token, user);
    }

    public User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public User user(long uid) {
        return users.get(uid);
    }

    public User byUsername(String username) {
        for (User user : users.values()) {
            if (username != null && username.equals(user.username)) {
                return user;
            }
        }
        return null;
    }

    public User byDevice(String deviceId) {
        for (User user : users.values()) {
            if (deviceId != null && !deviceId.isEmpty() && deviceId.equals(user.deviceId)) {
                return user;
            }
        }
        return null;
    }

    public Collection<User> users() {
        return users.values();
    }

    /** The global config every user gets: the data file's, with the files served from here. */
    public JSONObject globalConfig() {
        JSONObject config = new JSONObject();
        config.putAll(area("globalConfig"));
        config.put("baseUrl", resourceUrl());
        return config;
    }

    /** Where the files the client downloads are served (the content lists' baseUrl). */
    public String resourceUrl() {
        return server.resourceUrl();
    }

    public void resource(String prefix, StandInServer.Resource resource) {
        server.resource(prefix, resource);
    }
}
