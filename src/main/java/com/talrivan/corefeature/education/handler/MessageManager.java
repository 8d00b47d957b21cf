/*
 * Keeps the in-memory view of stored messages of types 5 and 6. reloadMessages runs from the
 * constructor and from MessageUpdateTask. It reads the unreplied pending messages and the status-1
 * messages, then for each one decides whether to display it, auto-delete it or mark it done.
 * Follow-up work is scheduled through DelayedStatsWriter. The other methods throttle notice
 * fetching, which shares lastPushTime between both throttles. They also find stale pending
 * messages through cursorReadTimes, and write replies back to storage as encrypted JSON.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.BiTransformer;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.FatalLog;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ParentSendForHomeworkMessageBean;
import com.talrivan.corefeature.education.datamodel.bean.message.ReplyableMessage;
import com.talrivan.corefeature.education.datamodel.bean.message.TikuReadUpdateMessageBean;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageManager {

    /**
     * Built when the class loads, so the first use of the class already reads message storage and
     * fires onMessagesChanged.
     */
    static final MessageManager instance = new MessageManager();

    public static MessageManager getInstance() {
        return instance;
    }

    /**
     * Both timestamps start at 0, so the first fetch and the first push are not throttled.
     */
    long lastLoadTime = 0;
    long lastPushTime;
    List<Table_message> pendingMessages = new ArrayList<>();
    List<Table_message> displayMessages = new ArrayList<>();
    Map<Long, Long> cursorReadTimes = new HashMap<>();
    Map<String, List<Table_message>> messagesByKey = new HashMap<>();

    public MessageManager() {

        this.reloadMessages();
    }

    /**
     * Queues a reloadMessages run 5000 ms later under the name "updateMessageFromDatabase".
     */
    final void scheduleDatabaseUpdate() {
        System.out.println("pat delayedUpdateMessageFromDatabase");
        DelayedStatsWriter.getInstance().schedule("updateMessageFromDatabase", 5000,
            new MessageUpdateTask(this));
    }

    public void reloadMessages() {

        // 5: 家长布置作业消息, 6: 题库朗读更新消息
        List<Integer> pendingTypes = Arrays.asList(5, 6);
        // Pending means reply flag 0. fetchStaleMessages reads this list, and it is replaced
        // before the display list is rebuilt.
        this.pendingMessages = StorageManager.getInstance().getMessageStorage().findByTypesAndReplyFlag(pendingTypes, 0);
        List<Table_message> displayMessages = new ArrayList<>();
        Map<String, List<Table_message>> messagesByKey = new HashMap<>();

        HashMap<String, TikuReadBean> getTiku = new HashMap<>();
        // The collector receives the new local display list and key map. Like the lists built
        // here, they reach the fields only after the loop.
        BiTransformer<TikuReadBean, String, Table_message> getTikuReadBean = new RedoMessageCollector(this, getTiku, displayMessages,
                messagesByKey);

        Map<Long, List<Table_message>> canDelete = new HashMap<>();
        // 取出状态为1的消息
        List<Table_message> defaultAndSentMessages = StorageManager.getInstance().getMessageStorage().findByTypesAndReplyServe(pendingTypes,
                Arrays.asList(1));
        for (Table_message message : defaultAndSentMessages) {
            // A type 6 message is marked done and skipped when its tiku bean has no local copy or
            // the copy can no longer be redone. This method never adds type 6 messages to
            // displayMessages.
            if (message.getType() == 6) {
                TikuReadUpdateMessageBean screenBean = (TikuReadUpdateMessageBean) message.messageData();
                TikuReadBean tiku =  screenBean.getTikuReadBean();
                if (tiku != null) {

                    TikuReadBean local = getTikuReadBean.execute(tiku.getScoreUUID(), message);
                    if (local == null || !local.canRedo()) {
                        message.saveTikuReadDone();
                        continue;
                    }
                }
            } else if (message.getType() == 5) {
                // A type 5 message is displayed or auto-deleted before the special cases below are
                // checked. That is why the dingzheng branch has to remove it from displayMessages
                // again.
                ParentSendForHomeworkMessageBean msg = (ParentSendForHomeworkMessageBean) message.messageData();
                if (msg.needAutoDelete()) {
                    message.saveAutoDelete();
                } else {
                    displayMessages.add(message);
                }
                // When a parent changes a plan and the status is normal, the op status is saved
                // and a user info reload runs 3000 ms later.
                if (msg.isSystemInfoForCreateDeleteModifyPlanByParent()) {
                    if (msg.normalStatus()) {
                        msg.saveOpStatus(message);
                        DelayedStatsWriter.getInstance().schedule("syncUserInfo", 3000, new ReloadTask(this));
                    }
                    continue;
                }
                if (msg.uriBean() != null && "deleteRecite".equals(msg.uriBean().getScheme())) {
                    if (msg.normalStatus()) {
                        msg.saveOpStatus(message);
                        if (!CommonUtil.isEmptyObject(msg.uriBean().getPath())) {
                            // The leading character of the path is dropped before decoding ("/x"
                            // becomes "x"). The decoded text is the uuid whose recite statuses are
                            // updated, after which review time is reset and a RefreshTask is
                            // queued.
                            String key = CryptoHelper.decodeToText(msg.uriBean().getPath().substring(1));
                            StorageManager.getInstance().getReciteStorage().updateStatusesByUuid(key);
                            HomeworkPlanManager.getInstance().resetReviewTime();
                            DelayedStatsWriter.getInstance().schedule("cefenAndReportInBackground",
                                3000, new RefreshTask(this));
                        }
                    }
                    continue;
                }

                if (msg.uriBean() != null && "dingzheng".equals(msg.uriBean().getScheme())) {

                    if (msg.normalStatus()) {
                        msg.saveOpStatus(message);
                        if (!CommonUtil.isEmptyObject(msg.uriBean().getPath())) {
                            // A path of "/123" gives tag 123, and an unparsable path gives 0.
                            // Messages are grouped per tag in canDelete. Each task gets the same
                            // map, so it also sees messages added later in this loop under its
                            // tag.
                            long tikuTag = CommonUtil.parseLongOrDefault(msg.uriBean().getPath().substring(1), 0L);
                            if (!canDelete.containsKey(tikuTag)) {
                                canDelete.put(tikuTag, new ArrayList<>());
                            }
                            canDelete.get(tikuTag).add(message);
                            DelayedStatsWriter.getInstance().schedule("requestdingzheng" + tikuTag,
                                3000, new RetryDeleteTask(this, tikuTag, canDelete));
                        }
                        continue;
                    }

                    // For a dingzheng message that is not in normal status, the local tiku copy is
                    // looked up by the scoreUUID query value.
                    TikuReadBean local = getTikuReadBean.execute(
                            msg.uriBean().getQueries().get("scoreUUID"),
                            message);

                    if (local == null) {
                        // 本地不存在且确认超过一天, 自动删除
                        if (msg.getConfirmTime() < System.currentTimeMillis() - 1000 * 60 * 60 * 24) {
                            message.saveAutoDelete();
                            displayMessages.remove(message);
                            System.out.println("pat local not exist over 1 day,delete=" + msg.getUri());
                        }
                        continue;
                    }
                    if (!local.canRedo()) {
                        message.saveTikuReadDone();
                        displayMessages.remove(message);
                        System.out.println("pat dingzheng finish,delete=" + msg.getUri());
                    }
                    continue;
                }
            } else {
                displayMessages.add(message);
            }
        }


        // The fields are swapped only after the loop, then listeners are notified.
        this.displayMessages = displayMessages;
        this.messagesByKey = messagesByKey;

        EventHub.getInstance().onMessagesChanged();
    }

    public Map<String, List<Table_message>> getMessagesByKey() {
        return messagesByKey;
    }

    public List<Table_message> getDisplayMessages() {
        return displayMessages;
    }

    /**
     * Both throttles share lastPushTime. After a 10 s send at t=0, a 60 s call at t=30 s is
     * skipped.
     */
    public void sendEventThrottled10s(ResponseListener listener) {

        if (System.currentTimeMillis() - lastPushTime > 10000) {
            lastPushTime = System.currentTimeMillis();
            publishEvent(listener);
        }
    }

    public void sendEventThrottled60s(ResponseListener listener) {

        if (System.currentTimeMillis() - lastPushTime > 60000) {
            lastPushTime = System.currentTimeMillis();
            publishEvent(listener);
        }
    }

    public void recordCursorTime(Table_message message) {
        cursorReadTimes.put(message.getCursorid(), System.currentTimeMillis());
    }

    /**
     * forceFetch resets lastLoadTime so the 3 s throttle is bypassed. A pending message is stale
     * if its cursor time is more than 5 minutes (300,000 ms) old. A cursor that was never recorded
     * counts as time 0, so it is always stale. The callback runs only when it is non-null and
     * stales is non-empty.
     */
    public void fetchStaleMessages(Callback<List<Table_message>> whenStaleDataFound, boolean forceFetch) {

        if (forceFetch) {
            lastLoadTime = 0;
        }

        if (System.currentTimeMillis() - lastLoadTime < 3000) {
            return; // 3 seconds throttle
        }

        lastLoadTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();

        List<Table_message> stales = new ArrayList<>();
        for (Table_message message : pendingMessages) {
            long cursorReadTime = cursorReadTimes.get(message.getCursorid()) != null ? cursorReadTimes.get(message.getCursorid()) : 0;

            if (now - cursorReadTime > 1000 * 60 * 5) {
                stales.add(message);
            }
        }
        if (whenStaleDataFound != null && !CommonUtil.isEmptyObject(stales)) {
            whenStaleDataFound.execute(stales);
        }
    }

    private void publishEvent(ResponseListener listener) {
        EducationClient.getInstance().fetchNotice(listener);
    }

    /**
     * An empty reply is stored as null. A message that is not replyable is logged and nothing is
     * saved. Otherwise status 1 is set, the data is serialized, encrypted and stored, and the
     * cursor time is recorded so the message stays non-stale for 5 minutes.
     */
    public void recordDisplayReply(Table_message message, String reply) {

        if (CommonUtil.isEmptyObject(reply)) {
            reply = null;
        }

        if (!(message.messageData() instanceof ReplyableMessage)) {
            FatalLog.logFatal(new Exception("not ReplyableMessage when recordDisplayAndReadReply messageData=" + message.messageData().getClass().getName()));
        } else {
            ReplyableMessage replyableMessageDate = (ReplyableMessage) message.messageData();

            replyableMessageDate.setReply(reply);
            replyableMessageDate.setStatus(1);

            message.setMessage(CryptoHelper.encryptText(JsonUtil.serialize(message.messageData())));
            StorageManager.getInstance().getMessageStorage().updateMessage(message);

            this.recordCursorTime(message);
        }
    }

    /**
     * Same write path as recordDisplayReply, but the caller supplies the status and no cursor time
     * is recorded.
     */
    public void recordFinishReply(Table_message message, String finishReply, int status) {

        if (CommonUtil.isEmptyObject(finishReply)) {
            finishReply = null;
        }

        if (!(message.messageData() instanceof ReplyableMessage)) {
            FatalLog.logFatal(new Exception("not ReplyableMessage when recordFinishReply messageData=" + message.messageData().getClass().getName()));
        } else {
            ReplyableMessage replyableMessageDate = (ReplyableMessage) message.messageData();
            replyableMessageDate.setFinishReply(finishReply);
            replyableMessageDate.setStatus(status);

            message.setMessage(CryptoHelper.encryptText(JsonUtil.serialize(message.messageData())));
            StorageManager.getInstance().getMessageStorage().updateMessage(message);
        }
    }

}
