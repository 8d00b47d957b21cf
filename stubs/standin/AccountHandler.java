/*
 * Part of the stand-in for the app's backend (see StandInServer): the account area. Device login
 * makes a new user of the run (or finds the device's own), register and login work on the stored
 * users, and the user's own settings are changed in place. WeChat sign-in can't be had here and is
 * refused; the update check offers the data's latest version to a client that sends an older one.
 */
package standin;

import com.alibaba.fastjson.JSONObject;
import com.selnedor.android.codec.CipherCodec;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AccountHandler {
    /** The paths that need no token. */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("/deviceLogin", "/login", "/register"));

    private final Store store;

    public AccountHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.endpoint("/deviceLogin", this::deviceLogin);
        server.endpoint("/login", this::login);
        server.endpoint("/register", this::registerUser);
        server.endpoint("/getUserInfo", call -> Reply.ok(call.user.bean(store)));
        server.endpoint("/updateUser", this::updateUser);
        server.endpoint("/updateDefaultUserAccount", this::updateDefaultAccount);
        server.endpoint("/getglobalconfig", call -> {
            JSONObject body = new JSONObject();
            body.put("globalConfig", store.globalConfig());
            return Reply.ok(body);
        });
        server.endpoint("/checkupdate", this::checkUpdate);
        server.endpoint("/wxlogin", call -> Reply.error(10001, "微信登录不可用"));
    }

    private Reply deviceLogin(Call call) {
        String deviceId = call.json.getString("deviceId");
        User user = store.byDevice(deviceId);
        // the device's own user comes back with the token it holds: logins of one device that
        // cross (a 1002 logs in again and fetches the config, which logs in too) get the same one
        if (user == null) {
            user = store.newUser();
            user.deviceId = deviceId;
        }
        return Reply.ok(user.bean(store));
    }

    /**
     * The latest version of the data, with what changed and where its package would be (the
     * package itself can't be had here and is not served), when the client's version is older.
     */
    private Reply checkUpdate(Call call) {
        JSONObject latest = store.area("account").getJSONObject("latestVersion");
        String version = call.json.getString("appVersionNo");
        if (version == null || version.isEmpty() || compareVersions(version, latest.getString("versionNo")) >= 0) {
            return Reply.error(1, "已是最新版本");
        }
        JSONObject body = new JSONObject();
        body.put("tips", latest.getString("tips"));
        body.put("path", store.resourceUrl() + latest.getString("path"));
        return Reply.ok(body);
    }

    /** Dotted versions compared part by part as numbers ("3.10" is after "3.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private Reply login(Call call) {
        String username = call.body.getString("username");
        User user = store.byUsername(username);
        if (user == null || user.password == null) {
            return Reply.error(10002, "用户名不存在");
        }
        if (!user.password.equals(call.body.getString("password"))) {
            return Reply.error(10003, "密码错误");
        }
        store.newToken(user);
        return Reply.ok(user.bean(store));
    }

    private Reply registerUser(Call call) {
        JSONObject form = call.body.getJSONObject("register");
        String username = form == null ? null : form.getString("username");
        String password = form == null ? null : form.getString("password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return Reply.error(10004, "用户名和密码不能为空");
        }
        if (store.byUsername(username) != null) {
            return Reply.error(10005, "用户名已被注册");
        }
        User user = store.newUser();
        user.username = username;
        // register sends the password as typed; login sends its MD5, which is what is kept
        user.password = new CipherCodec().encodeText(password);
        if (form.getString("nickname") != null && !form.getString("nickname").isEmpty()) {
            user.nickname = form.getString("nickname");
        }
        return Reply.ok(user.bean(store));
    }

    private Reply updateUser(Call call) {
        User user = call.user;
        if (call.body.containsKey("nickname")) {
            user.nickname = call.body.getString("nickname");
        }
        if (call.body.containsKey("remarks")) {
            user.remarks = call.body.getString("remarks");
        }
        return Reply.ok(user.bean(store));
    }

    private Reply updateDefaultAccount(Call call) {
        User user = call.user;
        String username = call.body.getString("defaultUsername");
        String password = call.body.getString("defaultPassword");
        User other = store.byUsername(username);
        if (other != null && other != user) {
            return Reply.error(10005, "用户名已被注册");
        }
        user.username = username;
        user.password = new CipherCodec().encodeText(password);
        return Reply.ok(user.bean(store));
    }
}
