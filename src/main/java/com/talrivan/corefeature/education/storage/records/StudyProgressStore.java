/*
 * Keeps per-user study state in one Table_user_study_progress table, where each kind of record
 * gets its own suffix on the type_course_bookid_unitid key: the bare key for unit progress, then
 * "_viewTime", "_online_q", "_selected", "_ccl" and "_tikunewsread". Writers also set type values
 * 1 to 4 to separate the kinds, and each reader must rebuild exactly the suffixed key its writer
 * used. An online-question row counts as unread while its updateTime differs from its viewTime.
 * saveOnlineQuestion refreshes updateTime and leaves viewTime alone, while saveOnlineQuestionView
 * writes both.
 */
package com.talrivan.corefeature.education.storage.records;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.storage.db.QueryHandler;
import com.lorvavik.util.CollectionUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.database.Table_user_study_progress;
import com.talrivan.corefeature.education.datamodel.parser.ListJsonParser;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.ArrayList;
import java.util.List;

public class StudyProgressStore extends DBModelStorage<Table_user_study_progress> {

    public StudyProgressStore(SqlDatabase sqlDatabase,String uid) {
        super(sqlDatabase,new Table_user_study_progress(uid));
    }

    /**
     * Matches the key exactly as given, with no suffix added, and returns 0 when no row exists.
     */
    public int getProgress(String key){
        Table_user_study_progress progress= withArgs("type_course_bookid_unitid=?",key).first();
        if(progress!=null){
            return progress.progress;
        }
        return 0;
    }

    /**
     * Builds a new record instead of reading the old one and sets only the key and progress;
     * insertOrReplace decides whether an existing row for the key is overwritten.
     */
    public void saveProgress(String key,int progress){
        Table_user_study_progress record=new Table_user_study_progress(null);
        record.setType_course_bookid_unitid(key);
        record.setProgress(progress);
        insertOrReplace(record);
    }

    /**
     * The "_viewTime" suffix keeps this row apart from the progress row of the same key; for
     * example, key "a_b" is stored as "a_b_viewTime" with type 1.
     */
    public void saveViewTime(String key,long viewTime){
        Table_user_study_progress record=new Table_user_study_progress(null);
        record.setType_course_bookid_unitid(key+"_viewTime");
        record.setViewTime(viewTime);
        record.setType(1);
        insertOrReplace(record);
    }

    public void saveOnlineQuestionView(CommentData commentData, long viewTime) {
        // Only replied online grammar comments are recorded; a null comment or any other kind
        // returns without writing.
        if(commentData==null||!commentData.englishGrammarOnlineQuesiton()||!commentData.replied()){
            return;
        }
        Table_user_study_progress record = new Table_user_study_progress(null);
        record.setType_course_bookid_unitid(commentData.uuid() + "_online_q");
        record.setQuestionUuid(commentData.getUnitkey());
        record.setUpdateTime(commentData.getUpdatetime());
        record.setViewTime(viewTime);
        record.setUid(commentData.getUid());
        record.setType(2);
        insertOrReplace(record);
    }

    public void saveOnlineQuestion(String tableKey, long cursorid, long uid, String questionUuid, long updateTime) {
        // An empty table key or question uuid, or a zero cursorid, uid or updateTime, aborts the
        // call without touching the table.
        if (CommonUtil.isEmptyObject(tableKey) || CommonUtil.isEmptyObject(questionUuid)
                || cursorid == 0 || uid == 0 || updateTime == 0) {
            return;
        }
        CommentData commentData = new CommentData();
        commentData.setTableKey(tableKey);
        commentData.setCursorid(cursorid);
        Table_user_study_progress record = new Table_user_study_progress(null);
        // A temporary CommentData exists only to derive uuid() from tableKey and cursorid, so this
        // path and saveOnlineQuestionView address the same "_online_q" key for matching data.
        record.setType_course_bookid_unitid(commentData.uuid() + "_online_q");
        record.setQuestionUuid(questionUuid);
        record.setUpdateTime(updateTime);
        record.setUid(uid);
        record.setType(2);
        // insertIgnore creates the row only when it is missing, and the update then rewrites just
        // updateTime, type and uid; viewTime is left as it was, so a newer updateTime makes the
        // row unread again.
        insertIgnore(record);
        withArgs("type_course_bookid_unitid=?", record.getType_course_bookid_unitid()).update(record.select("updateTime", "type", "uid"));
    }

    public List<Table_user_study_progress> listByQuestionUuid(String questionUuid) {
        // An empty uuid returns a new empty list without querying.
        if(CommonUtil.isEmptyObject(questionUuid)){
            return new ArrayList<>();
        }
        return withArgs("questionUuid=?", questionUuid).fetchAll();
    }

    public Table_user_study_progress findOnlineQuestion(CommentData commentData) {
        // Returns the row only while it is unread, meaning updateTime differs from viewTime; a row
        // that has been viewed or does not exist gives null.
        return withArgs("type_course_bookid_unitid=? and updateTime<>viewTime", commentData.uuid() + "_online_q").first();
    }

    public int countOnlineQuestions() {
        // Counts every type 2 row, read or unread, through the totalCount alias; if no row comes
        // back, the result is 0.
        final QueryHandler active = withArgs("type=2")
                .selectColumns("count(`type_course_bookid_unitid`) as totalCount");
        Table_user_study_progress comments = active.first();
        return comments != null ? comments.totalCount() : 0;
    }

    public int countUnreadOnlineForUser() {
        final String uid = UserSession.getInstance().getUid();
        // Unlike countOnlineQuestions, this counts only unread rows for the session uid; a uid
        // that fails to parse falls back to 0.
        final QueryHandler active = withArgs("updateTime<>viewTime and uid=?", CommonUtil.parseLongOrDefault(uid, 0L))
                .selectColumns("count(`type_course_bookid_unitid`) as totalCount");
        Table_user_study_progress count = active.first();
        return count != null ? count.totalCount() : 0;
    }

    public List<String> listUnreadOnlineKeys(){
        final String uid = UserSession.getInstance().getUid();
        List<Table_user_study_progress> progresss= withArgs("updateTime<>viewTime and uid=?", CommonUtil.parseLongOrDefault(uid, 0L)).fetchAll();
        List<String> keys=new ArrayList<>();
        for (Table_user_study_progress table_user_study_progress : progresss) {
            // Strips the suffix to return the comment uuid; for example, "abc_online_q" becomes
            // "abc".
            keys.add(table_user_study_progress.getType_course_bookid_unitid().replaceAll("_online_q",""));
        }
        return keys;
    }

    public void saveSelectedWord(String key) {
        // The row is stored under fullKey(key) + "_selected", while getSelectedWord appends the
        // suffix to its argument directly, so a reader has to pass the expanded key.
        String fullKey = TrainHelper.KeyBuilder.fullKey(key);
        Table_user_study_progress record = new Table_user_study_progress(null);
        record.setType_course_bookid_unitid(fullKey + "_selected");
        record.setContent(key);
        record.setType(3);
        insertOrReplace(record);
    }

    public String getSelectedWord(String key) {
        final QueryHandler active = withArgs("type_course_bookid_unitid=?", key + "_selected");
        Table_user_study_progress comment = active.first();
        return comment == null ? null : comment.getContent();
    }

    /**
     * Saves only each word's getN() value as a JSON string list; a null input list is saved as an
     * empty list.
     */
    public void saveWordList(String key, List<ChineseWord> chineseWords) {
        List<String> entities = new ArrayList<>();
        if (chineseWords != null) {
            for (ChineseWord chineseWord : chineseWords) {
                entities.add(chineseWord.getN());
            }
        }
        Table_user_study_progress record = new Table_user_study_progress(null);
        record.setType_course_bookid_unitid(key + "_ccl");
        record.setContent(JsonUtil.toJson(CollectionUtils.orEmptyList(entities)));
        record.setType(3);
        insertOrReplace(record);
    }

    public void deleteWordList(String key){
        withArgs("type_course_bookid_unitid=?", key + "_ccl").delete();
    }

    /**
     * Returns null when nothing was saved but an empty list when an empty list was saved; the
     * rebuilt words carry only n, the one field saveWordList kept.
     */
    public List<ChineseWord> getWordList(String key) {
        final QueryHandler active = withArgs("type_course_bookid_unitid=?", key + "_ccl");
        Table_user_study_progress record = active.first();
        if (record == null) {
            return null;
        }
        List<String> chars = ListJsonParser.parse(record.getContent(), ListJsonParser.StringListJsonParser.class);
        List<ChineseWord> entities = new ArrayList<>();
        for (String str : chars) {
            ChineseWord entity = new ChineseWord();
            entity.setN(str);
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Builds the key as key + "_" + courseUuid + "_tikunewsread", so ("c1", "k") gives
     * "k_c1_tikunewsread"; progress holds the read offset.
     */
    public void saveNewsRead(String courseUuid, String key, int offset) {
        Table_user_study_progress record = new Table_user_study_progress(null);
        record.setType_course_bookid_unitid(key + "_" + CommonUtil.nullToEmpty(courseUuid) + "_tikunewsread");
        record.setContent(key);
        record.setProgress(offset);
        record.setType(4);
        insertOrReplace(record);
    }

    public List<Table_user_study_progress> listNewsReadByKey(String courseUuid) {
        // Matches the key tail that saveNewsRead writes for this course, whatever leading key each
        // row has.
        final QueryHandler active = withArgs("type_course_bookid_unitid like ?", "%_" + courseUuid + "_tikunewsread");
        return active.fetchAll();
    }

    /**
     * 删除某个单元的学习进度，例如单元内容重新下载后。
     */
    public void deleteByKey(String key) {
        // The match is exact, so suffixed rows for the same key, such as "_viewTime" or "_ccl",
        // are not removed.
        withArgs("type_course_bookid_unitid=?", key).delete();
    }
}
