/*
 * Reads and writes a user's message rows. Saves go through insertIgnore in one transaction, reads
 * come paged or filtered by type and reply flag with the newest first, and updates rewrite only
 * the columns picked with select, matched by cursorid.
 */
package com.talrivan.corefeature.education.storage.records;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.datamodel.database.Table_message;

import java.util.Collections;
import java.util.List;

public class MessageStorage extends DBModelStorage<Table_message> {

    public MessageStorage(SqlDatabase db, String userId) {
        super(db, new Table_message(userId));
    }

    /**
     * A null list does nothing, while an empty list still opens and ends a transaction. Wrapping
     * the loop in one transaction makes a large batch one database write, and the elapsed time is
     * logged from start.
     */
    public void saveMessages(List<Table_message> messages) {
        if (messages != null) {
            long start = TimeUtils.now();
            this.getDatabase().beginTransaction();
            for (Table_message msg : messages) {
                this.insertIgnore(msg);
            }
            this.getDatabase().commitTransaction();
            this.getDatabase().rollbackTransaction();
            TimeUtils.logElapsed("[MessageStorage] - save", start);
        }
    }

    /**
     * Stores one message like saveMessages; a message already stored is kept as it is.
     */
    public void saveMessage(Table_message message) {
        if (message != null) {
            saveMessages(Collections.singletonList(message));
        }
    }

    /**
     * Rows come by descending cursorid, so offset 0 with size 20 gives the 20 highest cursorids
     * and offset 20 gives the next 20.
     */
    public List<Table_message> queryPage(int offset, int size){
        return this.offset(offset).setLimit(size).setOrderBy("cursorid desc").fetchAll();
    }

    public List<Table_message> findByTypesAndReplyServe(List<Integer> types, List<Integer> replyServes) {
        return withArgs(buildInClause("type", types) + " and " + buildInClause("isReplyServe", replyServes)).setOrderBy("createtime desc").fetchAll();
    }

    /**
     * Unlike findByTypesAndReplyServe, the reply filter here is a single value bound as a
     * parameter rather than an IN list.
     */
    public List<Table_message> findByTypesAndReplyFlag(List<Integer> types, int replyServe) {
        return withArgs(buildInClause("type", types) + " and isReplyServe=?", replyServe).setOrderBy("createtime desc").fetchAll();
    }

    public int countUnread(){
        // Selects count(`cursorid`) under the alias totalCount into a message object and reads it
        // back through totalCount(); a null result counts as zero unread.
        Table_message dummyMessage = (Table_message)withArgs("isRead=?", 0).selectColumns(new String[]{"count(`cursorid`) as totalCount"}).first();
        if(dummyMessage!=null)
            return dummyMessage.totalCount();
        return 0;
    }

    public void markAllRead() {
        Table_message msg = new Table_message();
        msg.setIsRead(1);
        // No where clause is set, so every row in this storage gets isRead=1, and select("isRead")
        // limits the write to that one column.
        this.update(msg.select("isRead"));
    }

    public void updateMessage(Table_message message) {
        // Skips a null message, a cursorid of zero or below, and text that CommonUtil.isValid
        // rejects; only the message column of the row with that cursorid is rewritten.
        if (message != null && message.getCursorid() > 0 && CommonUtil.isValid(message.getMessage())) {
            withArgs("cursorid=?", message.getCursorid()).update(message.select("message"));
        }
    }

    public void updateMessageAndReply(Table_message message) {
        if (message != null && message.getCursorid() > 0 && CommonUtil.isValid(message.getMessage())) {
            // Same guard and match as updateMessage, but also writes isReplyServe from the given
            // object.
            withArgs("cursorid=?", message.getCursorid()).update(message.select("message", "isReplyServe"));
        }
    }
}
