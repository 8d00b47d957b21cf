/*
 * Replaces the whole graded chengyu table with a new list inside one transaction.
 */
package com.talrivan.corefeature.education.storage.chinese;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;

import java.util.List;

public class GradeChengyuStorage extends DBModelStorage<Table_grade_chengyu> {
    public GradeChengyuStorage(SqlDatabase sqlDatabase) {
        super(sqlDatabase,new Table_grade_chengyu());
    }

    public void saveAll(List<Table_grade_chengyu> modelList) {
        // A null or empty list leaves the stored rows in place; otherwise every row is deleted
        // before the new ones go in.
        if (!CommonUtil.isEmptyObject(modelList)) {
            this.getDatabase().beginTransaction();
            this.deleteAll();

            for (Table_grade_chengyu t : modelList) {
                this.insertOrReplace(t);
            }

            this.getDatabase().commitTransaction();
            this.getDatabase().rollbackTransaction();
        }

    }
}
