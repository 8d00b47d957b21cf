/*
 * Maps one row of a per-user study progress table whose name is built from the uid string given to
 * the constructor. That string only names the table and lives in mUid, which is marked ignored as
 * a column. The long uid column is a separate value, set through setUid.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * A user's study progress and view times, in a table of its own per uid. The key joins type,
 * course, book and unit; type 1 marks a view time, 2 an online question.
 */
public class Table_user_study_progress extends DBModel implements Serializable {

    @ColumnInfo(comment = "varchar", readOnly = true)
    String type_course_bookid_unitid;
    public int progress;
    @ColumnInfo(comment = "text")
    String content;
    long viewTime;
    int type;
    @ColumnInfo(comment = "varchar")
    String questionUuid;
    long updateTime;
    long uid;
    @ColumnInfo(ignored = true)
    String mUid;

    public String getType_course_bookid_unitid() {
        return type_course_bookid_unitid;
    }

    public void setType_course_bookid_unitid(String type_course_bookid_unitid) {
        this.type_course_bookid_unitid = type_course_bookid_unitid;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getViewTime() {
        return viewTime;
    }

    public void setViewTime(long viewTime) {
        this.viewTime = viewTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuestionUuid() {
        return questionUuid;
    }

    public void setQuestionUuid(String questionUuid) {
        this.questionUuid = questionUuid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Leaves mUid null, so Java string concatenation makes tableName() return
     * "user_study_progress_null".
     */
    public Table_user_study_progress() {
    }

    public Table_user_study_progress(String uid) {
        this.mUid = uid;
    }

    @Override
    public String tableName() {
        // For new Table_user_study_progress("42") this gives "user_study_progress_42".
        return "user_study_progress_" + mUid;
    }

    @Override
    public Pattern tableNamePattern() {
        // Matches every per-user table at once: \S* captures the suffix, "42" for
        // user_study_progress_42, and it also accepts an empty suffix.
        return Pattern.compile("user_study_progress_(\\S*)");
    }
}
