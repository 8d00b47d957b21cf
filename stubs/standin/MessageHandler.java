/*
 * Part of the stand-in for the app's backend (see StandInServer): the messages area: each user's
 * messages, the discussion boards' comments, the online (grammar) questions with their answers and
 * review, and the reported question errors. The data file's "messages" part gives the classmates
 * who wrote the first posts and messages, a new user's first messages, and the first posts; what
 * users write after is kept here for the run.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selnedor.android.codec.CipherCodec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageHandler {
    /** CommentBean.status: shown, waiting for a teacher's review, rejected. */
    static final int NORMAL = 0, FOR_CONFIRM = 1, REJECT = 2;

    private final Store store;
    private final CipherCodec codec = new CipherCodec();
    /** Per user: the messages sent to the user (Table_message), the cursor ids rising. */
    private final Map<Long, List<JSONObject>> messages = new HashMap<>();
    private long nextCursor = 1;
    /** The time of the last message sent: one sent after another is newer, as the client lists the newest first. */
    private long lastTime;
    /** The classmates of the data file, made users of the run the first time they are needed. */
    private List<User> classmates;
    /** Every thread: the boards' posts (by book or unit key) and the online questions (table key "7_<type>"). */
    private final List<Post> posts = new ArrayList<>();
    private long nextThread = 1;
    /** The reported question errors (QuestionErrorBean), newest last. */
    private final List<JSONObject> questionErrors = new ArrayList<>();

    /** One thread: a post or a question and the comments after it, floor (row) 1 first. */
    static class Post {
        long cursorid;
        long uid;
        String bookkey;
        String unitkey;
        String tableKey;
        long createtime;
        long updatetime;
        /** The coins offered for an answer. */
        int count;
        int grade;
        String course;
        String period;
        final List<JSONObject> comments = new ArrayList<>();
    }

    public MessageHandler(Store store) {
        this.store = store;
        store.messages = this;
    }

    public void register(StandInServer server) {
        server.endpoint("/user/getallmessages", this::allMessages);
        server.endpoint("/message/comment", this::comment);
        server.endpoint("/message/confirmcomment", this::confirmComment);
        server.endpoint("/message/deletecomment", this::deleteComment);
        server.endpoint("/message/getcommentdetail", this::commentDetail);
        server.endpoint("/message/getcommentlist", this::commentList);
        server.endpoint("/message/getenglishgrammarcommentlist", this::grammarCommentList);
        server.endpoint("/message/getonlinequestions", this::onlineQuestions);
        server.endpoint("/message/getonlinequestionsconfirm", this::questionsToConfirm);
        server.endpoint("/message/getquestionerrorlist", call -> {
            classmates();
            return Reply.ok(body("list", page(store.select(new JSONArray(new ArrayList<>(questionErrors)), "status", 0), call)));
        });
        server.endpoint("/message/confirmquestionerror", this::confirmQuestionError);
    }

    /**
     * Puts a message in a user's list, as the server does when another user's action concerns
     * the user: content is the message bean of the type (1 friend request {uid, reason, status},
     * 2 request accepted {uid}, 3 system {reason, uri}, 4 from a user {uid, msg, uri}, 5 a parent's
     * homework message, 6 a graded photo reading {tikuReadBean}); from may be null.
     */
    public JSONObject send(User to, User from, int type, JSONObject content) {
        JSONObject bean = new JSONObject();
        bean.putAll(content);
        bean.put("type", type);
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        bean.put("time", lastTime);
        JSONObject message = new JSONObject();
        message.put("cursorid", nextCursor++);
        message.put("uid", to.uid);
        message.put("uid2", from == null ? 0 : from.uid);
        message.put("type", type);
        message.put("createtime", bean.getLongValue("time"));
        message.put("message", encrypt(bean.toJSONString()));
        message.put("isRead", 0);
        inbox(to).add(message);
        return message;
    }

    /** The user's message of that cursorid, or null: another area answers a message the user acts on. */
    public JSONObject message(User user, long cursorid) {
        for (JSONObject message : inbox(user)) {
            if (message.getLongValue("cursorid") == cursorid) {
                return message;
            }
        }
        return null;
    }

    /** The user's messages; a new user first gets the data file's first messages. */
    private List<JSONObject> inbox(User user) {
        List<JSONObject> list = messages.get(user.uid);
        if (list == null) {
            messages.put(user.uid, list = new ArrayList<>());
            JSONArray first = store.area("messages").getJSONArray("inbox");
            for (int i = 0; i < first.size(); i++) {
                JSONObject item = first.getJSONObject(i);
                User from = item.containsKey("from") ? classmates().get(item.getIntValue("from")) : null;
                JSONObject content = new JSONObject();
                content.putAll(item.getJSONObject("content"));
                if (from != null) {
                    content.put("uid", from.uid);
                }
                send(user, from, item.getIntValue("type"), content);
            }
        }
        return list;
    }

    /** The user's messages after the cursor the client sends, with their senders' rows. */
    private Reply allMessages(Call call) {
        long cursor = call.body.getLongValue("cursorid");
        JSONArray list = new JSONArray();
        JSONArray userInfos = new JSONArray();
        long last = cursor;
        for (JSONObject message : inbox(call.user)) {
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

    /** The classmates of the data file, with the boards' first posts and the first questions they wrote. */
    private List<User> classmates() {
        if (classmates == null) {
            classmates = new ArrayList<>();
            JSONObject part = store.area("messages");
            JSONArray list = part.getJSONArray("classmates");
            for (int i = 0; i < list.size(); i++) {
                JSONObject item = list.getJSONObject(i);
                User user = store.newUser();
                user.nickname = item.getString("nickname");
                user.remarks = item.getString("remarks");
                if (item.containsKey("username")) {
                    user.username = item.getString("username");
                    user.password = codec.encodeText(item.getString("password"));
                }
                if (item.containsKey("userType")) {
                    user.userConfig.put("userType", item.getIntValue("userType"));
                }
                classmates.add(user);
            }
            for (Object o : part.getJSONArray("questions")) {
                JSONObject item = (JSONObject) o;
                JSONObject question = item.getJSONObject("question");
                JSONObject key = new JSONObject();
                key.put("result", question.getString("result"));
                key.put("question", question);
                Post thread = newThread(classmates.get(item.getIntValue("from")), "7_" + question.getIntValue("type"), encrypt(key.toJSONString()), question.getString("uuid"));
                thread.count = item.getIntValue("prize");
                thread.grade = item.getIntValue("grade");
                thread.course = question.getString("course");
                thread.period = item.getString("period");
                addComment(thread, classmates.get(item.getIntValue("from")), item.getString("text"), NORMAL);
                for (Object answer : item.getJSONArray("answers")) {
                    addComment(thread, classmates.get(((JSONObject) answer).getIntValue("from")), ((JSONObject) answer).getString("text"), NORMAL);
                }
            }
            for (Object o : part.getJSONArray("boards")) {
                JSONObject board = (JSONObject) o;
                for (Object posts : board.getJSONArray("threads")) {
                    Post thread = null;
                    for (Object p : (JSONArray) posts) {
                        User from = classmates.get(((JSONObject) p).getIntValue("from"));
                        thread = thread != null ? thread : newThread(from, null, board.getString("bookKey"), board.getString("unitKey"));
                        addComment(thread, from, ((JSONObject) p).getString("text"), NORMAL);
                    }
                }
            }
            for (Object o : part.getJSONArray("questionErrors")) {
                JSONObject item = (JSONObject) o;
                JSONObject error = new JSONObject();
                error.put("uid", classmates.get(item.getIntValue("from")).uid);
                error.put("createtime", System.currentTimeMillis() + questionErrors.size());
                error.put("status", 0);
                error.put("reason", item.getString("reason"));
                error.put("question", item.getJSONObject("question").toJSONString());
                questionErrors.add(error);
            }
        }
        return classmates;
    }

    private Post newThread(User user, String tableKey, String bookkey, String unitkey) {
        Post thread = new Post();
        thread.cursorid = nextThread++;
        thread.uid = user.uid;
        thread.tableKey = tableKey;
        thread.bookkey = bookkey;
        thread.unitkey = unitkey;
        thread.createtime = System.currentTimeMillis();
        posts.add(thread);
        return thread;
    }

    private void addComment(Post thread, User user, String text, int status) {
        JSONObject comment = new JSONObject();
        comment.put("uid", user.uid);
        comment.put("nickname", user.nickname);
        String portrait = user.userInfo.getString("portrait");
        comment.put("portrait", portrait == null ? new JSONObject() : JSON.parseObject(portrait));
        comment.put("text", text);
        comment.put("time", System.currentTimeMillis());
        comment.put("row", thread.comments.isEmpty() ? 1 : thread.comments.get(thread.comments.size() - 1).getIntValue("row") + 1);
        comment.put("status", status);
        thread.comments.add(comment);
        thread.updatetime = comment.getLongValue("time");
    }

    /** The thread as the client reads it (CommentData): the comments as encrypted JSON lists. */
    private JSONObject data(Post thread) {
        JSONObject data = new JSONObject();
        data.put("cursorid", thread.cursorid);
        data.put("uid", thread.uid);
        data.put("bookkey", thread.bookkey);
        data.put("unitkey", thread.unitkey);
        data.put("tableKey", thread.tableKey);
        data.put("createtime", thread.createtime);
        data.put("updatetime", thread.updatetime);
        data.put("count", thread.count);
        String comments = JSON.toJSONString(thread.comments);
        data.put("msg", encrypt(comments));
        data.put("smsg", encrypt(comments));
        return data;
    }

    private String encrypt(String json) {
        return codec.encodeBytes(codec.decodeBytes(json.getBytes(StandardCharsets.UTF_8)));
    }

    private Post thread(String tableKey, long cursorid) {
        for (Post thread : posts) {
            if (thread.cursorid == cursorid && (tableKey == null || tableKey.equals(thread.tableKey))) {
                return thread;
            }
        }
        return null;
    }

    private static JSONObject comment(Post thread, int row) {
        for (JSONObject comment : thread.comments) {
            if (comment.getIntValue("row") == row) {
                return comment;
            }
        }
        return null;
    }

    private static JSONObject body(String name, Object value) {
        JSONObject body = new JSONObject();
        body.put(name, value);
        return body;
    }

    /** The page of the list the call asks for (pageIndex from 0, pageSize). */
    private static <T> JSONArray page(List<T> list, Call call) {
        int size = Math.max(1, call.body.getIntValue("pageSize"));
        JSONArray page = new JSONArray();
        for (int i = call.body.getIntValue("pageIndex") * size; i < list.size() && page.size() < size; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    /**
     * A new post (cursorid 0) or a comment on the thread with the cursor id; a question's
     * comments (type -1) wait for a teacher's review. The thread's writer hears of a comment.
     */
    private Reply comment(Call call) {
        classmates();
        JSONObject sent = call.body.getJSONObject("comment");
        String text = sent == null ? null : sent.getString("text");
        if (text == null || text.trim().isEmpty()) {
            return Reply.error(10101, "评论内容不能为空");
        }
        boolean question = call.body.getIntValue("type") == -1;
        long cursorid = call.body.getLongValue("cursorid");
        Post thread;
        if (cursorid == 0) {
            thread = newThread(call.user, question ? call.body.getString("commentTableKey") : null,
                    call.body.getString("bookKey"), call.body.getString("unitKey"));
            if (question) {
                JSONObject key = JSON.parseObject(new String(codec.encryptBytes(codec.decodeText(thread.bookkey)), StandardCharsets.UTF_8));
                JSONObject prize = key == null ? null : key.getJSONObject("addedPrize");
                thread.count = prize == null ? 0 : prize.getIntValue("amount");
            }
        } else {
            thread = thread(question ? call.body.getString("commentTableKey") : null, cursorid);
            if (thread == null) {
                return Reply.error(10102, "帖子不存在或已删除");
            }
        }
        addComment(thread, call.user, text, question ? FOR_CONFIRM : NORMAL);
        User writer = store.user(thread.uid);
        if (writer != null && writer != call.user) {
            JSONObject content = new JSONObject();
            content.put("uid", call.user.uid);
            content.put("msg", "回复了你的帖子：" + text);
            content.put("uri", question ? "nw:///onlinequestioncommentdetail?tableKey=" + thread.tableKey + "&cursorid=" + thread.cursorid
                    : thread.bookkey == null ? null : "nw:///commentList?bookKey=" + thread.bookkey.replace("|", "%7C"));
            send(writer, call.user, 4, content);
        }
        return Reply.ok(body("comment", data(thread)));
    }

    /** A teacher's review of a comment: its status, a revised text or prize, the reason of a rejection. */
    private Reply confirmComment(Call call) {
        if (call.user.userConfig.getIntValue("userType") != 1) {
            return Reply.error(10103, "只有老师可以审核");
        }
        Post thread = thread(call.body.getString("commentTableKey"), call.body.getLongValue("cursorid"));
        JSONObject sent = call.body.getJSONObject("comment");
        JSONObject comment = thread == null || sent == null ? null : comment(thread, sent.getIntValue("row"));
        if (comment == null) {
            return Reply.error(10102, "帖子不存在或已删除");
        }
        for (String field : new String[]{"status", "revisedText", "revisedPrize", "rejectReason"}) {
            if (sent.containsKey(field)) {
                comment.put(field, sent.get(field));
            }
        }
        thread.updatetime = System.currentTimeMillis();
        return Reply.ok(body("comment", data(thread)));
    }

    /** A teacher deletes a comment; deleting the first floor deletes the thread (no comment in the answer). */
    private Reply deleteComment(Call call) {
        if (call.user.userConfig.getIntValue("userType") != 1) {
            return Reply.error(10103, "只有老师可以删除");
        }
        Post thread = thread(call.body.getString("commentTableKey"), call.body.getLongValue("cursorid"));
        JSONObject sent = call.body.getJSONObject("comment");
        JSONObject comment = thread == null || sent == null ? null : comment(thread, sent.getIntValue("row"));
        if (comment == null) {
            return Reply.error(10102, "帖子不存在或已删除");
        }
        if (comment.getIntValue("row") == 1) {
            posts.remove(thread);
            return Reply.ok(body("comment", null));
        }
        thread.comments.remove(comment);
        return Reply.ok(body("comment", data(thread)));
    }

    /** One thread, by its table key or by the board's keys, and its cursor id. */
    private Reply commentDetail(Call call) {
        classmates();
        Post thread = thread(call.body.getString("commentTableKey"), call.body.getLongValue("cursorid"));
        if (thread == null) {
            return Reply.error(10102, "帖子不存在或已删除");
        }
        return Reply.ok(body("comment", data(thread)));
    }

    /** A board's posts, by its book key or unit key, the latest first; info is the board's title. */
    private Reply commentList(Call call) {
        classmates();
        String bookKey = call.body.getString("bookKey");
        String unitKey = call.body.getString("unitKey");
        List<JSONObject> list = new ArrayList<>();
        for (Post thread : posts) {
            if (thread.tableKey == null && (bookKey != null ? bookKey.equals(thread.bookkey) : unitKey != null && unitKey.equals(thread.unitkey))) {
                list.add(0, data(thread));
            }
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("updatetime"), a.getLongValue("updatetime")));
        String title = null;
        for (JSONObject board : store.select(store.area("messages").getJSONArray("boards"), bookKey != null ? "bookKey" : "unitKey", bookKey != null ? bookKey : unitKey)) {
            title = board.getString("title");
        }
        JSONObject body = body("list", page(list, call));
        body.put("info", title);
        return Reply.ok(body);
    }

    /** The questions asked about one grammar question (table key and the question's uuid). */
    private Reply grammarCommentList(Call call) {
        classmates();
        List<JSONObject> list = new ArrayList<>();
        for (Post thread : posts) {
            if (call.body.getString("commentTableKey").equals(thread.tableKey) && call.body.getString("unitKey").equals(thread.unitkey)) {
                list.add(0, data(thread));
            }
        }
        return Reply.ok(body("list", page(list, call)));
    }

    /**
     * The online questions, the latest first: all (type 0), the user's own or those the user
     * answered (4), or those of the user's friends (3); filtered by the grades, courses and
     * periods chosen.
     */
    private Reply onlineQuestions(Call call) {
        classmates();
        int type = call.body.getIntValue("type");
        JSONObject filter = call.body.getJSONObject("filter");
        List<JSONObject> list = new ArrayList<>();
        for (Post thread : posts) {
            if (thread.tableKey == null || !chosen(filter, "grades", thread.grade) || !chosen(filter, "courses", thread.course)
                    || !chosen(filter, "periods", thread.period)) {
                continue;
            }
            boolean mine = false;
            for (JSONObject comment : thread.comments) {
                mine |= comment.getLongValue("uid") == call.user.uid;
            }
            if (type == 0 || type == 4 && mine || type == 3 && call.user.friends.containsKey(String.valueOf(thread.uid))) {
                list.add(0, data(thread));
            }
        }
        return Reply.ok(body("list", page(list, call)));
    }

    /** True when the filter chooses nothing of that kind, or chooses the value. */
    private static boolean chosen(JSONObject filter, String kind, Object value) {
        JSONArray chosen = filter == null ? null : filter.getJSONArray(kind);
        return chosen == null || chosen.isEmpty() || value != null && chosen.contains(value);
    }

    /** For teachers: the questions with comments waiting for review. */
    private Reply questionsToConfirm(Call call) {
        classmates();
        List<JSONObject> list = new ArrayList<>();
        if (call.user.userConfig.getIntValue("userType") == 1) {
            for (Post thread : posts) {
                boolean waiting = false;
                for (JSONObject comment : thread.comments) {
                    waiting |= comment.getIntValue("status") == FOR_CONFIRM;
                }
                if (waiting) {
                    list.add(data(thread));
                }
            }
        }
        return Reply.ok(body("list", page(list, call)));
    }

    /** A teacher answers a question error report (its status and reply); the reporter hears of it. */
    private Reply confirmQuestionError(Call call) {
        if (call.user.userConfig.getIntValue("userType") != 1) {
            return Reply.error(10103, "只有老师可以处理");
        }
        for (JSONObject error : questionErrors) {
            if (error.getLongValue("createtime") == call.body.getLongValue("cursorid") && error.getLongValue("uid") == call.body.getLongValue("uid")) {
                error.put("status", call.body.getIntValue("type"));
                error.put("replyReason", call.body.getString("reason"));
                User reporter = store.user(error.getLongValue("uid"));
                if (reporter != null) {
                    JSONObject content = new JSONObject();
                    content.put("reason", "你报告的题目错误已处理：" + (call.body.getString("reason") == null ? "" : call.body.getString("reason")));
                    send(reporter, null, 3, content);
                }
                return Reply.ok(new JSONObject());
            }
        }
        return Reply.error(10104, "报告不存在");
    }
}
