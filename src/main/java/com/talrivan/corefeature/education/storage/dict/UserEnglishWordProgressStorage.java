/*
 * Keeps per-user word progress for each course, book and unit in a row keyed by the three values
 * concatenated. getProgress reads the first matching row, and saveProgress writes a row through
 * insertOrReplace.
 */
package com.talrivan.corefeature.education.storage.dict;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_user_english_word_progress;

import java.util.List;

public class UserEnglishWordProgressStorage extends DBModelStorage<Table_user_english_word_progress> {
    public UserEnglishWordProgressStorage(SqlDatabase sqlDatabase,String userid) {
        super(sqlDatabase, new Table_user_english_word_progress(userid));
    }

    /**
     * The key is built without separators: course en, book 3, unit 12 gives en312. With no
     * matching row the result is 0.
     */
    public int getProgress(String course, int bookId, int unit_id) {
        List<Table_user_english_word_progress> progresses = withArgs("course_bookid_unitid=?", course+bookId+unit_id).fetchAll();
        return !CommonUtil.isEmptyObject(progresses) ? progresses.get(0).progress : 0;
    }

    public void saveProgress(String course, int bookId, int unit_id,int progress) {
        // The row model is built with a null userid, and only the key and progress are set before
        // insertOrReplace.
        Table_user_english_word_progress progress1 = new Table_user_english_word_progress(null);
        progress1.course_bookid_unitid = course+bookId+unit_id;
        progress1.progress = progress;
        insertOrReplace(progress1);
    }
}
