/*
 * Replaces the whole graded poem table in one transaction and looks up a grade's record by gid,
 * which GradePoemUnitStorage reads for unit permissions.
 */
package com.talrivan.corefeature.education.storage.chinese;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem;

import java.util.List;

public class GradePoemStorage extends DBModelStorage<Table_grade_poem> {
    public GradePoemStorage(SqlDatabase sqlDatabase) {
        super(sqlDatabase,new Table_grade_poem());
    }

    public void saveAll(List<Table_grade_poem> modelList) {
        // A null or empty list leaves the stored rows untouched; otherwise all rows are deleted
        // before the new ones are written.
        if (!CommonUtil.isEmptyObject(modelList)) {
            this.getDatabase().beginTransaction();
            this.deleteAll();

            for (Table_grade_poem modelTable : modelList) {
                this.insertOrReplace(modelTable);
            }

            this.getDatabase().commitTransaction();
            this.getDatabase().rollbackTransaction();
        }

    }

    public Table_grade_poem getByGid(int gid) {
        return (Table_grade_poem)this.withArgs("gid=?", gid).first();
    }
}
