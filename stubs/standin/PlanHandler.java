/*
 * Part of the stand-in for the app's backend (see StandInServer): the plan area: homework, the question bank's reading records and their grading, mission bonuses.
 * Each user's homework module is kept in the user's config (read back at login), the reported days,
 * the uploaded files and the reading records (TikuReadBean, by scoreUUID) here for the run, the
 * question error reports with the user. An uploaded record is graded by the data file's teacher against the
 * "plan" part's answers; the graded record comes back as a message (type 6), and the parent passes
 * it on (type 5) for the child to fetch it (by the message's number) and look it over.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selnedor.android.codec.CipherCodec;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlanHandler {
    private final Store store;
    /** Per user: the reported homework days (HomeworkDailyBean) by their morning. */
    private final Map<Long, Map<Long, JSONObject>> dailies = new HashMap<>();
    /** Per user: the reading records (TikuReadBean) by scoreUUID. */
    private final Map<Long, Map<String, JSONObject>> reads = new HashMap<>();
    /** The reading records the parent has passed on, by the number their message names: uid|scoreUUID. */
    private final Map<Long, String> passedOn = new LinkedHashMap<>();
    /** The uploaded files, served under /res/upload/<name>. */
    private final Map<String, byte[]> files = new HashMap<>();
    /** The parent's homework messages sent (Table_message, as the user's inbox holds it) and their beans, by cursorid. */
    private final Map<Long, JSONObject> parentMessages = new HashMap<>();
    private final Map<Long, JSONObject> parentBeans = new HashMap<>();
    private final CipherCodec codec = new CipherCodec();

    public PlanHandler(Store store) {
        this.store = store;
    }

    public void register(StandInServer server) {
        server.endpoint("/plan/savehomeworkmodule", this::saveModule);
        server.endpoint("/plan/reporthomework", this::report);
        server.endpoint("/upload/homework", this::upload);
        server.endpoint("/upload/tikuread", this::uploadRead);
        server.endpoint("/plan/gettikuread", this::read);
        server.endpoint("/upload/deleteTikuread", this::deleteRead);
        server.endpoint("/upload/reportquestionerror", this::reportQuestionError);
        server.endpoint("/message/reply/parentforhomework", this::replyParent);
        server.endpoint("/cup/uploadmissionbonus", this::missionBonus);
        server.resource("upload/", path -> files.get(path.substring("upload/".length())));
    }

    /** The homework module is the user's: it comes back at login in userConfig. */
    private Reply saveModule(Call call) {
        JSONObject module = call.body.getJSONObject("hwModule");
        if (module == null) {
            return Reply.error(10301, "作业计划为空");
        }
        call.user.userConfig.put("homeworkModule", module);
        askParent(call.user, module);
        return Reply.ok(new JSONObject());
    }

    /**
     * The data file's parent follows the child's homework: for each item of the module due today
     * that the parent has not asked about today, the parent sends a message (type 5) asking the
     * child to finish it, which the child confirms or ignores with a reply.
     */
    private void askParent(User user, JSONObject module) {
        JSONObject parent = store.area("plan").getJSONObject("parent");
        Calendar today = Calendar.getInstance();
        int weekday = today.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : today.get(Calendar.DAY_OF_WEEK) - 1;
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        JSONArray items = module.getJSONArray("items");
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            String key = item.getString("uniqueKey");
            JSONArray schedule = item.getJSONArray("schedule");
            if (key != null && schedule != null && schedule.contains(weekday) && !asked(user, today.getTimeInMillis(), key)) {
                JSONObject content = fromParent(user, parent, item.getString("name"), "ask");
                content.put("morning", today.getTimeInMillis());
                content.put("uniqueKey", key);
                JSONObject message = store.messages.send(user, null, 5, content);
                content.put("time", message.getLongValue("createtime"));
                parentMessages.put(message.getLongValue("cursorid"), message);
                parentBeans.put(message.getLongValue("cursorid"), content);
            }
        }
    }

    /** A message of the data file's parent to the child about a homework's title, its text the parent's words of that kind. */
    private static JSONObject fromParent(User user, JSONObject parent, String title, String words) {
        JSONObject content = new JSONObject();
        content.put("childUid", user.uid);
        content.put("parentOpenid", parent.getString("openid"));
        content.put("parentName", parent.getString("name"));
        content.put("homeworkTitle", title);
        content.put("msg", String.format(parent.getString(words), title));
        content.put("status", 0);
        content.put("confirmTime", System.currentTimeMillis());
        return content;
    }

    private boolean asked(User user, long morning, String key) {
        for (Map.Entry<Long, JSONObject> sent : parentMessages.entrySet()) {
            JSONObject bean = parentBeans.get(sent.getKey());
            if (sent.getValue().getLongValue("uid") == user.uid && bean.getLongValue("morning") == morning && key.equals(bean.getString("uniqueKey"))) {
                return true;
            }
        }
        return false;
    }

    /** A reported day is kept with the time of the report, which the client reads back. */
    private Reply report(Call call) {
        JSONObject daily = call.body.getJSONObject("hwDaily");
        if (daily == null || daily.getJSONArray("items") == null || daily.getJSONArray("items").isEmpty()) {
            return Reply.error(10302, "没有作业可上报，请先添加。");
        }
        if (call.body.containsKey("hwModule")) {
            call.user.userConfig.put("homeworkModule", call.body.getJSONObject("hwModule"));
        }
        daily.put("time", System.currentTimeMillis());
        dailies.computeIfAbsent(call.user.uid, uid -> new LinkedHashMap<>()).put(daily.getLongValue("morning"), daily);
        JSONObject body = new JSONObject();
        body.put("hwDaily", daily);
        return Reply.ok(body);
    }

    /** A file the user uploads is kept and served; its URL is answered. */
    private Reply upload(Call call) {
        if (call.file == null || call.file.length == 0) {
            return Reply.error(10303, "没有文件");
        }
        String name = keep(call);
        JSONObject body = new JSONObject();
        body.put("img", store.resourceUrl() + "upload/" + name);
        return Reply.ok(body);
    }

    private String keep(Call call) {
        String format = call.fileFormat == null || call.fileFormat.isEmpty() ? "dat" : call.fileFormat.replaceAll("[^A-Za-z0-9]", "");
        String name = call.user.uid + "-" + (files.size() + 1) + "." + format;
        files.put(name, call.file);
        return name;
    }

    /**
     * A reading record uploaded with its picture or recording: it is kept by its scoreUUID, the
     * upload joins its list of uploads, and the teacher grades it: each item whose question the
     * data answers is right when the item's answer is the data's, the others are marked wrong.
     */
    private Reply uploadRead(Call call) {
        JSONObject bean = call.body.getJSONObject("tikuReadBean");
        if (bean == null || bean.getString("scoreUUID") == null) {
            return Reply.error(10304, "没有批改内容");
        }
        JSONObject media = call.body.getJSONObject("pathUrlBean");
        if (media == null && call.file == null) {
            return Reply.error(10305, "请先拍照或录音");
        }
        // the recording the client has just added to the record's list (no URL yet) is the file sent
        JSONArray sent = bean.getJSONArray("audioList");
        JSONObject recorded = sent == null || sent.isEmpty() ? null : sent.getJSONObject(sent.size() - 1);
        media = media != null ? media : call.file != null && recorded != null && recorded.getString("url") == null ? recorded : new JSONObject();
        if (call.file != null) {
            media.put("url", store.resourceUrl() + "upload/" + keep(call));
            media.put("format", call.fileFormat);
        }
        media.put("createTime", System.currentTimeMillis());
        Map<String, JSONObject> records = reads.computeIfAbsent(call.user.uid, uid -> new LinkedHashMap<>());
        JSONObject record = records.get(bean.getString("scoreUUID"));
        if (record == null) {
            record = bean;
            // a record made from a question's own reading (no time of its own) dates from its first upload
            if (record.getLongValue("createtime") == 0) {
                record.put("createtime", System.currentTimeMillis());
            }
            records.put(bean.getString("scoreUUID"), record);
        } else {
            record.put("items", bean.getJSONArray("items"));
        }
        JSONArray audios = record.getJSONArray("audioList");
        if (audios == null) {
            record.put("audioList", audios = new JSONArray());
        }
        media.put("comment", new JSONArray(List.of(grade(record.getJSONArray("items"), call.body.getJSONArray("indexs"), media.getIntValue("duration")))));
        if (!audios.contains(media)) {
            audios.add(media);
        }
        JSONObject content = new JSONObject();
        content.put("tikuReadBean", record);
        // a grading asks no reply: served, the client updates its kept record (a pending one stays a card no reply clears)
        store.messages.send(call.user, null, 6, content).put("isReplyServe", 1);
        passOn(call.user, record);
        return Reply.ok(record);
    }

    /**
     * The data file's parent passes a graded record on to the child, once: a message (type 5) whose
     * uri (dingzheng:/<number>?scoreUUID=...) has the child fetch the record to look it over.
     */
    private void passOn(User user, JSONObject record) {
        String owned = user.uid + "|" + record.getString("scoreUUID");
        if (passedOn.containsValue(owned)) {
            return;
        }
        long number = passedOn.size() + 1;
        passedOn.put(number, owned);
        JSONObject parent = store.area("plan").getJSONObject("parent");
        JSONObject content = fromParent(user, parent, record.getString("title"), "graded");
        content.put("uri", "dingzheng:/" + number + "?scoreUUID=" + URLEncoder.encode(record.getString("scoreUUID"), StandardCharsets.UTF_8));
        // no reply is asked for: the client takes it as served and fetches the record
        store.messages.send(user, null, 5, content).put("isReplyServe", 1);
    }

    /**
     * The teacher's comment (TikuCommentBean) on the items asked for (all when none is named); a
     * recording (its duration in ms) shorter than the answer's words take at the teacher's pace is read wrong.
     */
    private JSONObject grade(JSONArray items, JSONArray asked, int duration) {
        JSONObject teacher = store.area("plan").getJSONObject("teacher");
        JSONObject answers = store.area("plan").getJSONObject("answers");
        JSONArray wrong = new JSONArray();
        int graded = 0;
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            Integer index = item.getInteger("index");
            String answer = answers.getString(item.getString("uuid"));
            if (answer == null || asked != null && index != null && !asked.contains(index)) {
                continue;
            }
            graded++;
            if (!answer.equals(item.getString("answer")) || duration > 0 && duration < teacher.getIntValue("pace") * answer.split(" ").length) {
                wrong.add(index == null ? i : index);
            }
        }
        JSONObject comment = new JSONObject();
        comment.put("user", teacher.getJSONObject("user"));
        comment.put("time", System.currentTimeMillis());
        comment.put("rate", graded == 0 ? 0 : Math.max(1, 5 - wrong.size()));
        comment.put("comment", graded == 0 ? teacher.getString("none") : wrong.isEmpty() ? teacher.getString("right")
                : String.format(teacher.getString("wrong"), wrong.size()));
        if (!wrong.isEmpty()) {
            comment.put("errorIndex", wrong);
        }
        return comment;
    }

    /** The user's record of that scoreUUID (the key), or of the parent's message's number (the cursorid); 2199 when the user has none (deleted). */
    private Reply read(Call call) {
        String owned = passedOn.get(call.body.getLong("cursorid"));
        String key = call.body.getString("key") != null ? call.body.getString("key")
                : owned != null && owned.startsWith(call.user.uid + "|") ? owned.substring(owned.indexOf('|') + 1) : null;
        JSONObject record = reads.computeIfAbsent(call.user.uid, uid -> new LinkedHashMap<>()).get(key);
        if (record == null) {
            return Reply.error(2199, "批改记录已删除");
        }
        JSONObject body = new JSONObject();
        body.put("tikuReadBean", record);
        return Reply.ok(body);
    }

    private Reply deleteRead(Call call) {
        String key = call.body.getString("key");
        if (reads.computeIfAbsent(call.user.uid, uid -> new LinkedHashMap<>()).remove(key) == null) {
            return Reply.error(10306, "批改记录不存在");
        }
        JSONObject body = new JSONObject();
        body.put("content", key);
        return Reply.ok(body);
    }

    private Reply reportQuestionError(Call call) {
        // the reason is optional (选填); the question is what is reported
        String reason = call.body.getString("reason");
        if (call.body.getString("pk") == null) {
            return Reply.error(10307, "没有题目");
        }
        JSONObject error = new JSONObject();
        error.put("pk", call.body.getString("pk"));
        error.put("reason", reason);
        error.put("createtime", System.currentTimeMillis());
        call.user.questionErrors.add(error);
        return Reply.ok(new JSONObject());
    }

    /** The child's replies to the parent's homework messages: the messages come back as replied. */
    private Reply replyParent(Call call) {
        JSONArray replies = call.body.getJSONArray("messageReplyList");
        if (replies == null || replies.isEmpty()) {
            return Reply.error(10308, "无消息回复家长");
        }
        JSONArray messages = new JSONArray();
        for (int i = 0; i < replies.size(); i++) {
            JSONObject reply = replies.getJSONObject(i);
            JSONObject message = parentMessages.get(reply.getLongValue("cursorid"));
            if (message == null || message.getLongValue("uid") != call.user.uid) {
                continue;
            }
            // the message as the parent sees it replied: its status, the replies and their times
            JSONObject bean = parentBeans.get(reply.getLongValue("cursorid"));
            bean.put("status", reply.getIntValue("status"));
            bean.put("reply", reply.getString("content"));
            bean.put("finishReply", reply.getString("finishContent"));
            bean.put("finishTime", System.currentTimeMillis());
            JSONObject shown = new JSONObject();
            shown.putAll(bean);
            shown.put("type", 5);
            message.put("message", codec.encodeBytes(codec.decodeBytes(shown.toJSONString().getBytes(StandardCharsets.UTF_8))));
            // replied: the client lists it with its reply and asks no more
            message.put("isReplyServe", 1);
            messages.add(message);
        }
        if (messages.isEmpty()) {
            return Reply.error(10309, "消息不存在");
        }
        JSONObject body = new JSONObject();
        body.put("messages", messages);
        return Reply.ok(body);
    }

    /** The bonuses the user has claimed are added to the stored user (each mission's once). */
    private Reply missionBonus(Call call) {
        JSONObject claimed = call.body.getJSONObject("missionBonus");
        if (claimed != null) {
            for (String key : claimed.keySet()) {
                call.user.missionBonusBeans.put(key, claimed.getJSONObject(key));
            }
        }
        JSONObject body = new JSONObject();
        body.put("missionBonus", call.user.missionBonusBeans);
        body.put("cupBeans", call.user.cupBeans);
        return Reply.ok(body);
    }
}
