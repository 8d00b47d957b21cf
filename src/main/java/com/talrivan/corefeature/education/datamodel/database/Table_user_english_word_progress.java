/*
 * Maps one row of a per-user English word progress table, keyed by a combined course_bookid_unitid
 * string with progress as the value. The only constructor takes the uid, which tableName appends
 * after "user_english_word_progress_". setmUid can change it later, which switches the table the
 * row names.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Table_user_english_word_progress extends DBModel implements Serializable {

    @ColumnInfo(comment = "varchar",readOnly = true)
    public String course_bookid_unitid;
    @ColumnInfo(alias = "0")
    public int progress;
    @ColumnInfo(ignored = true)
    String mUid = null;

    public Table_user_english_word_progress(String uid) {
        this.mUid = uid;
    }

    @Override
    public String tableName() {
        return "user_english_word_progress" + "_" + mUid;
    }

    @Override
    public Pattern tableNamePattern() {
        // No pattern is supplied for this table, unlike the other table classes here; callers get
        // null.
        return null;
    }

    public String getmUid() {
        return mUid;
    }

    public String getCourse_bookid_unitid() {
        return course_bookid_unitid;
    }

    public int getProgress() {
        return progress;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }

    public void setCourse_bookid_unitid(String course_bookid_unitid) {
        this.course_bookid_unitid = course_bookid_unitid;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
