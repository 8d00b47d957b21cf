/*
 * Part of the stand-in for the app's backend (see StandInServer): the person area: treasures, portraits, friends, parents.
 * Treasures and portraits come from data.json's "person" part; what a user owns lives in the
 * user's userInfo (money, items, portrait, character as JSON text) and cups, changed here. Coins a
 * purchase lacks are answered with 1020, the client's "not enough coins" code. A parent's side of
 * the binding can't be had: binding answers that no parent scanned the code. Friend requests and
 * acceptances reach the other user as messages (MessageHandler.send). The pictures of the
 * treasures and portraits are plain squares served from here.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selnedor.android.codec.CipherCodec;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

public class PersonHandler {
    /** The coin treasure's tid: its amount goes to the money, not to the items. */
    static final long COINS = 1;

    private final Store store;
    /** Per user: the uids the user blocked. */
    private final Map<Long, Set<Long>> blocked = new HashMap<>();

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
        server.endpoint("/treasure/openTreasureBox", this::openBox);
        server.endpoint("/treasure/obtainnewitem", this::obtain);
        server.endpoint("/treasure/chooseportrait", this::choosePortrait);
        server.endpoint("/treasure/usetreasure", this::useTreasure);
        server.endpoint("/treasure/unusetreasure", this::unuseTreasure);
        server.endpoint("/user/searchuser", this::search);
        server.endpoint("/user/getsimpleuserinfos", this::userInfos);
        server.endpoint("/user/addfriend", this::addFriend);
        server.endpoint("/user/confirmAddfriend", this::confirmFriend);
        server.endpoint("/user/addtoblack", this::block);
        server.endpoint("/socket/bindparent", call -> Reply.error(10230, "没有家长扫码，绑定未完成"));
        server.endpoint("/user/unbindparent", this::unbindParent);
        store.resource("treasure/", path -> picture(treasures(), "picPath", path));
        store.resource("portrait/", path -> picture(store.area("person").getJSONObject("treasures").getJSONArray("portraitList"), "path", path));
    }

    /** The picture of the list's item at that path: a plain square, one colour for each item. */
    private static byte[] picture(JSONArray list, String field, String path) throws Exception {
        for (int i = 0; i < list.size(); i++) {
            if (path.equals(list.getJSONObject(i).getString(field))) {
                BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                int colour = Color.HSBtoRGB(i * 0.27f + 0.1f, 0.55f, 0.9f);
                for (int at = 0; at < 48 * 48; at++) {
                    image.setRGB(at % 48, at / 48, colour);
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                return png.toByteArray();
            }
        }
        return null;
    }

    /**
     * Opens the box of the unit's cup (the cup is kept from then on): its three treasures are drawn
     * by their drop rates, the one at the index is the user's. A box opens once.
     */
    private Reply openBox(Call call) {
        String unitKey = call.body.getString("unitKey");
        int index = call.body.getIntValue("index");
        JSONObject cup = call.user.cupBeans.getJSONObject(unitKey);
        if (cup == null) {
            cup = new JSONObject();
            cup.put("count", 1);
            cup.put("createtime", System.currentTimeMillis());
            call.user.cupBeans.put(unitKey, cup);
        }
        if (cup.getJSONArray("treasureList") == null) {
            cup.put("treasureList", draw(new Random((call.user.uid + unitKey).hashCode())));
        }
        JSONArray box = cup.getJSONArray("treasureList");
        for (int i = 0; i < box.size(); i++) {
            if (box.getJSONObject(i).getIntValue("status") == 1) {
                return Reply.error(10201, "这个宝箱已经开过了");
            }
        }
        if (index < 0 || index >= box.size()) {
            return Reply.error(10200, "没有这个宝物");
        }
        JSONObject chosen = box.getJSONObject(index);
        chosen.put("status", 1);
        give(call.user, chosen.getLongValue("tid"), chosen.getLongValue("num"));
        JSONObject body = new JSONObject();
        body.put("unitKey", unitKey);
        body.put("cupBean", cup);
        body.put("userInfo", call.user.userInfo);
        return Reply.ok(body);
    }

    /** Three treasures of the data's list, each drawn by its drop rate, none opened yet. */
    private JSONArray draw(Random random) {
        JSONArray list = treasures();
        int total = 0;
        for (int i = 0; i < list.size(); i++) {
            total += list.getJSONObject(i).getIntValue("dropRate");
        }
        JSONArray box = new JSONArray();
        for (int n = 0; n < 3; n++) {
            int at = random.nextInt(total);
            for (int i = 0; i < list.size(); i++) {
                at -= list.getJSONObject(i).getIntValue("dropRate");
                if (at < 0) {
                    JSONObject item = new JSONObject();
                    item.put("tid", list.getJSONObject(i).getLongValue("tid"));
                    item.put("num", list.getJSONObject(i).getLongValue("num"));
                    item.put("status", 0);
                    box.add(item);
                    break;
                }
            }
        }
        return box;
    }

    /** One request, three kinds: a portrait bought, a treasure composed, a treasure of a cup's box bought. */
    private Reply obtain(Call call) {
        User user = call.user;
        if (call.body.getJSONObject("portrait") != null) {
            return buyPortrait(user, call.body.getJSONObject("portrait").getIntValue("pid"));
        }
        if (call.body.getJSONObject("inTreasure") != null) {
            return compose(user, call.body.getJSONObject("inTreasure").getLongValue("tid"), call.body.getJSONObject("compose"), call.body.getIntValue("composeAll"));
        }
        String unitKey = call.body.getString("unitKey");
        JSONObject cup = unitKey == null ? null : user.cupBeans.getJSONObject(unitKey);
        JSONArray box = cup == null ? null : cup.getJSONArray("treasureList");
        int index = call.body.getIntValue("index");
        if (box == null || index < 0 || index >= box.size()) {
            return Reply.error(10200, "没有这个宝物");
        }
        JSONObject item = box.getJSONObject(index);
        if (item.getIntValue("status") != 0 || item.getLongValue("tid") == COINS) {
            return Reply.error(10202, "这个宝物不能购买");
        }
        long price = treasure(item.getLongValue("tid")).getLongValue("sellingrate");
        if (user.money() < price) {
            return Reply.error(1020, "金币不足");
        }
        user.addMoney(-price);
        item.put("status", 2);
        give(user, item.getLongValue("tid"), item.getLongValue("num"));
        return newUserInfo(user);
    }

    /** A portrait not owned yet, after the one it requires, for its price in coins. */
    private Reply buyPortrait(User user, int pid) {
        JSONObject portrait = portrait(pid);
        JSONObject info = part(user, "portrait");
        JSONObject owned = info.getJSONObject("portraits") == null ? new JSONObject() : info.getJSONObject("portraits");
        if (portrait == null) {
            return Reply.error(10203, "没有这个人物");
        }
        if (owned.containsKey(String.valueOf(pid))) {
            return Reply.error(10204, "已经拥有这个人物");
        }
        int require = portrait.getIntValue("require");
        if (require != 0 && !owned.containsKey(String.valueOf(require))) {
            return Reply.error(10205, "需要先获得" + portrait(require).getString("name"));
        }
        if (user.money() < portrait.getLongValue("money")) {
            return Reply.error(1020, "金币不足");
        }
        user.addMoney(-portrait.getLongValue("money"));
        JSONObject mine = new JSONObject();
        mine.put("pid", pid);
        mine.put("createtime", System.currentTimeMillis());
        owned.put(String.valueOf(pid), mine);
        info.put("portraits", owned);
        user.userInfo.put("portrait", info.toJSONString());
        return newUserInfo(user);
    }

    /**
     * Composes by the treasure's recipe (the data's, matched by what it makes) once, or with
     * composeAll as often as the user's items and coins allow.
     */
    private Reply compose(User user, long tid, JSONObject asked, int composeAll) {
        JSONObject recipe = null;
        JSONArray recipes = treasure(tid) == null ? null : treasure(tid).getJSONArray("composeList");
        for (int i = 0; recipes != null && asked != null && i < recipes.size(); i++) {
            if (recipes.getJSONObject(i).getJSONObject("out").getLongValue("tid") == asked.getJSONObject("out").getLongValue("tid")) {
                recipe = recipes.getJSONObject(i);
            }
        }
        if (recipe == null) {
            return Reply.error(10206, "没有这个合成方法");
        }
        JSONObject items = part(user, "items");
        long times = composeAll == 1 ? Long.MAX_VALUE : 1;
        boolean coinsLack = false;
        for (Object in : recipe.getJSONArray("ins")) {
            long need = ((JSONObject) in).getLongValue("num");
            long have = owned(user, items, ((JSONObject) in).getLongValue("tid"));
            coinsLack |= ((JSONObject) in).getLongValue("tid") == COINS && have < need;
            times = Math.min(times, have / need);
        }
        if (times == 0) {
            return coinsLack ? Reply.error(1020, "金币不足") : Reply.error(10207, "宝物不足，无法合成");
        }
        for (Object in : recipe.getJSONArray("ins")) {
            give(user, ((JSONObject) in).getLongValue("tid"), -times * ((JSONObject) in).getLongValue("num"));
        }
        give(user, recipe.getJSONObject("out").getLongValue("tid"), times * recipe.getJSONObject("out").getLongValue("num"));
        return newUserInfo(user);
    }

    /** The user's own portrait becomes the chosen one; the character's life and defence follow it. */
    private Reply choosePortrait(Call call) {
        int pid = call.body.getIntValue("pid");
        JSONObject info = part(call.user, "portrait");
        JSONObject owned = info.getJSONObject("portraits");
        if (owned == null || !owned.containsKey(String.valueOf(pid))) {
            return Reply.error(10210, "还没有这个人物");
        }
        info.put("choosePortrait", owned.getJSONObject(String.valueOf(pid)));
        call.user.userInfo.put("portrait", info.toJSONString());
        character(call.user, 0);
        return newUserInfo(call.user);
    }

    /**
     * A wing (type 1) is put on; a usable treasure (type 2) is used up, one or all, each giving its
     * competition chances this week.
     */
    private Reply useTreasure(Call call) {
        long tid = call.body.getLongValue("tid");
        JSONObject items = part(call.user, "items");
        JSONObject treasure = treasure(tid);
        if (treasure == null || owned(call.user, items, tid) <= 0) {
            return Reply.error(10211, "没有这个宝物");
        }
        if (treasure.getIntValue("type") == 1) {
            JSONObject info = part(call.user, "portrait");
            JSONObject wing = new JSONObject();
            wing.put("tid", tid);
            info.put("chooseWing", wing);
            call.user.userInfo.put("portrait", info.toJSONString());
            character(call.user, 0);
        } else if (treasure.getIntValue("type") == 2) {
            long used = call.body.getIntValue("useAll") == 1 ? owned(call.user, items, tid) : 1;
            give(call.user, tid, -used);
            character(call.user, used * treasure.getIntValue("chance"));
        } else {
            return Reply.error(10212, "这个宝物不能使用");
        }
        return newUserInfo(call.user);
    }

    /** The wing put on is taken off. */
    private Reply unuseTreasure(Call call) {
        JSONObject info = part(call.user, "portrait");
        JSONObject wing = info.getJSONObject("chooseWing");
        if (wing == null || wing.getLongValue("tid") != call.body.getLongValue("tid")) {
            return Reply.error(10213, "没有装备这个翅膀");
        }
        info.remove("chooseWing");
        call.user.userInfo.put("portrait", info.toJSONString());
        character(call.user, 0);
        return newUserInfo(call.user);
    }

    /**
     * The character (CharacterBean) from the chosen portrait and wing: life and defence are the
     * portrait's (else the global defaults), the wing adds its own; competition chances grow by the
     * chances given.
     */
    private void character(User user, long chances) {
        JSONObject info = part(user, "portrait");
        JSONObject character = part(user, "character");
        JSONObject chosen = info.getJSONObject("choosePortrait");
        JSONObject portrait = chosen == null ? null : portrait(chosen.getIntValue("pid"));
        JSONObject wing = info.getJSONObject("chooseWing") == null ? null : treasure(info.getJSONObject("chooseWing").getLongValue("tid"));
        JSONObject wingData = wing == null || wing.getString("data") == null ? null : JSON.parseObject(wing.getString("data")).getJSONObject("wing");
        wingData = wingData == null ? new JSONObject() : wingData;
        long life = portrait == null ? store.globalConfig().getLongValue("defaultLife") : portrait.getLongValue("life");
        double defend = portrait == null ? store.globalConfig().getDoubleValue("defaultDefend") : portrait.getDoubleValue("defend");
        character.put("life", life);
        character.put("defend", defend);
        character.put("lifePlus", wingData.getLongValue("life"));
        character.put("defendPlus", wingData.getDoubleValue("defend"));
        character.put("finalLife", life + wingData.getLongValue("life"));
        character.put("finalDefend", defend + wingData.getDoubleValue("defend"));
        if (chances > 0) {
            int now = Math.max(store.globalConfig().getIntValue("defaultCompetitionChance"), character.getIntValue("competitionChance"));
            character.put("competitionChance", now + chances);
        }
        user.userInfo.put("character", character.toJSONString());
    }

    /** Other users whose number (uid) is the text, or whose nickname holds it, a page at a time. */
    private Reply search(Call call) {
        String text = call.body.getString("pk") == null ? "" : call.body.getString("pk").trim();
        int size = Math.max(1, call.body.getIntValue("pageSize"));
        int from = call.body.getIntValue("pageIndex") * size;
        List<User> found = new ArrayList<>();
        for (User user : store.users()) {
            if (user != call.user && !text.isEmpty() && (text.equals(String.valueOf(user.uid)) || user.nickname != null && user.nickname.contains(text))) {
                found.add(user);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            list.add(found.get(i).info());
        }
        JSONObject body = new JSONObject();
        body.put("list", list);
        body.put("isEnd", from + size >= found.size() ? 1 : 0);
        return Reply.ok(body);
    }

    private Reply userInfos(Call call) {
        JSONArray list = new JSONArray();
        JSONArray uids = call.body.getJSONArray("uids");
        for (int i = 0; uids != null && i < uids.size(); i++) {
            User user = store.user(uids.getLongValue(i));
            if (user != null) {
                list.add(user.info());
            }
        }
        JSONObject body = new JSONObject();
        body.put("list", list);
        body.put("isEnd", 1);
        return Reply.ok(body);
    }

    /** A request to another user, who gets it as a message; the client shows the answer's text. */
    private Reply addFriend(Call call) {
        User other = store.user(call.body.getLongValue("uid"));
        if (other == null) {
            return Reply.error(10220, "用户不存在");
        }
        if (other == call.user) {
            return Reply.error(10221, "不能添加自己为好友");
        }
        if (isFriend(call.user, other)) {
            return Reply.error(10222, "你们已经是好友了");
        }
        if (blocked.computeIfAbsent(other.uid, uid -> new HashSet<>()).contains(call.user.uid)) {
            return Reply.error(10223, "对方拒绝接收你的好友请求");
        }
        JSONObject bean = new JSONObject();
        bean.put("uid", call.user.uid);
        bean.put("reason", call.body.getString("reason"));
        bean.put("status", 0);
        store.messages.send(other, call.user, 1, bean);
        return Reply.of(0, "好友请求已发送", null);
    }

    /**
     * The request the user's message (by its cursorid) carries is accepted: both are friends, the
     * message reads accepted, and the one who asked gets a message. Accepting again answers 2003,
     * which the client takes as done.
     */
    private Reply confirmFriend(Call call) {
        JSONObject message = store.messages.message(call.user, call.body.getLongValue("cursorid"));
        User other = message == null || message.getIntValue("type") != 1 ? null : store.user(message.getLongValue("uid2"));
        if (other == null) {
            return Reply.error(10224, "好友请求不存在");
        }
        boolean already = isFriend(call.user, other);
        if (!already) {
            befriend(call.user, other);
            befriend(other, call.user);
            JSONObject bean = new JSONObject();
            bean.put("uid", call.user.uid);
            store.messages.send(other, call.user, 2, bean);
        }
        CipherCodec codec = new CipherCodec();
        JSONObject bean = JSON.parseObject(new String(codec.encryptBytes(codec.decodeText(message.getString("message"))), StandardCharsets.UTF_8));
        bean.put("status", 1);
        message.put("message", codec.encodeBytes(codec.decodeBytes(bean.toJSONString().getBytes(StandardCharsets.UTF_8))));
        JSONObject body = new JSONObject();
        body.put("friend", call.user.friends);
        body.put("message", message);
        return already ? Reply.of(2003, "你们已经是好友了", body) : Reply.ok(body);
    }

    /** The user blocks another: no more friends, and no more requests from that user. */
    private Reply block(Call call) {
        long uid = call.body.getLongValue("uid");
        User other = store.user(uid);
        if (other == null || other == call.user) {
            return Reply.error(10220, "用户不存在");
        }
        blocked.computeIfAbsent(call.user.uid, key -> new HashSet<>()).add(uid);
        call.user.friends.remove(String.valueOf(uid));
        other.friends.remove(String.valueOf(call.user.uid));
        return Reply.of(0, "已加入黑名单", null);
    }

    /** The parent bound before (userConfig.parents, by openid) is removed; the parents left are answered. */
    private Reply unbindParent(Call call) {
        JSONArray parents = call.user.userConfig.getJSONArray("parents");
        String openid = call.body.getString("openid");
        for (int i = 0; parents != null && i < parents.size(); i++) {
            if (openid != null && openid.equals(parents.getJSONObject(i).getString("openid"))) {
                parents.remove(i);
                JSONObject body = new JSONObject();
                body.put("list", parents);
                return Reply.ok(body);
            }
        }
        return Reply.error(10231, "没有绑定这位家长");
    }

    private static boolean isFriend(User user, User other) {
        JSONObject friend = user.friends.getJSONObject(String.valueOf(other.uid));
        return friend != null && friend.getIntValue("status") == 1;
    }

    private static void befriend(User user, User other) {
        JSONObject friend = new JSONObject();
        friend.put("uid", other.uid);
        friend.put("status", 1);
        friend.put("createtime", System.currentTimeMillis());
        user.friends.put(String.valueOf(other.uid), friend);
    }

    /** Adds (or with a negative amount takes) a treasure: coins to the money, others to the items and their count. */
    private void give(User user, long tid, long num) {
        if (tid == COINS) {
            user.addMoney(num);
            return;
        }
        JSONObject items = part(user, "items");
        JSONObject item = items.getJSONObject(String.valueOf(tid));
        if (item == null) {
            item = new JSONObject();
            item.put("tid", tid);
            item.put("createtime", System.currentTimeMillis());
            items.put(String.valueOf(tid), item);
        }
        item.put("num", item.getLongValue("num") + num);
        if (item.getLongValue("num") <= 0) {
            items.remove(String.valueOf(tid));
        }
        long count = 0;
        for (Object owned : items.values()) {
            count += ((JSONObject) owned).getLongValue("num");
        }
        user.userInfo.put("items", items.toJSONString());
        user.userInfo.put("itemcount", count);
    }

    private static long owned(User user, JSONObject items, long tid) {
        return tid == COINS ? user.money() : items.getJSONObject(String.valueOf(tid)) == null ? 0 : items.getJSONObject(String.valueOf(tid)).getLongValue("num");
    }

    /** A JSON-text part of the user's userInfo (items, portrait, character), parsed; empty when unset. */
    private static JSONObject part(User user, String name) {
        String text = user.userInfo.getString(name);
        return text == null || text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
    }

    private Reply newUserInfo(User user) {
        JSONObject body = new JSONObject();
        body.put("userInfo", user.userInfo);
        body.put("cupBeans", user.cupBeans);
        return Reply.ok(body);
    }

    private JSONArray treasures() {
        return store.area("person").getJSONObject("treasures").getJSONArray("list");
    }

    private JSONObject treasure(long tid) {
        List<JSONObject> found = store.select(treasures(), "tid", tid);
        return found.isEmpty() ? null : found.get(0);
    }

    private JSONObject portrait(int pid) {
        List<JSONObject> found = store.select(store.area("person").getJSONObject("treasures").getJSONArray("portraitList"), "pid", pid);
        return found.isEmpty() ? null : found.get(0);
    }
}
