/*
 * Stores poem units per grade (gid) with content and remarks encrypted, and returns them decrypted
 * as PoemClearGameBean objects for a single unit or a random pick. saveUnits swaps one grade's
 * rows in a transaction. getUnitList copies permission fields from the grade's GradePoemStorage
 * record, fetched through StorageManager, onto each unit.
 */
package com.talrivan.corefeature.education.storage.chinese;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.PoemClearGameBean;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem_unit;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.List;

public class GradePoemUnitStorage extends DBModelStorage<Table_grade_poem_unit> {
    public GradePoemUnitStorage(SqlDatabase sqlDatabase) {
        super(sqlDatabase,new Table_grade_poem_unit());
    }

    public void saveUnits(int gradeId, List<Table_grade_poem_unit> list) {
        if (!CommonUtil.isEmptyObject(list)) {
            this.getDatabase().beginTransaction();
            // Only the given grade's rows are removed before the insert; content and remarks are
            // then encrypted in place on the caller's objects.
            this.withArgs(new Object[]{"gid=?", gradeId}).delete();

            for (Table_grade_poem_unit t : list) {
                t.setContent(CryptoHelper.encryptTextWithKey(t.getContent()));
                t.setRemarks(CryptoHelper.encryptTextWithKey(t.getRemarks()));

                this.insertOrReplace(t);
            }
            this.getDatabase().commitTransaction();
            this.getDatabase().rollbackTransaction();
        }
    }

    public PoemClearGameBean getPoem(int gradeId, int unitId) {
        // Rows are read straight into PoemClearGameBean, and content and remarks are decrypted
        // here because the table holds them encrypted.
        PoemClearGameBean result = this.withArgs("gid=? and unitid=?", gradeId, unitId).firstAs(PoemClearGameBean.class);
        if (result != null) {
            result.setContent(CryptoHelper.decryptTextWithKey(result.getContent()));
            result.setRemarks(CryptoHelper.decryptTextWithKey(result.getRemarks()));
        }

        return result;
    }

    public PoemClearGameBean pickRandomPoem(int gradeId) {
        // gid<=gradeId draws from this grade and every lower one, so grade 3 can return a poem
        // stored for grade 1, 2 or 3.
        List<PoemClearGameBean> rslt = this.withArgs(new Object[]{"gid<=?", gradeId}).queryAs(PoemClearGameBean.class);
        PoemClearGameBean result = rslt.get(CommonUtil.randomIndex(rslt.size() - 1));
        if (result != null) {
            result.setContent(CryptoHelper.decryptTextWithKey(result.getContent()));
            result.setRemarks(CryptoHelper.decryptTextWithKey(result.getRemarks()));
        }

        return result;
    }

    public List<Table_grade_poem_unit> getUnitList(int grade) {
        // Grouping by unitid gives one row per unit in ascending unit order; content and remarks
        // stay encrypted because these rows are not decrypted.
        List<Table_grade_poem_unit> allUnit = this.withArgs(new Object[]{"gid=?", grade}).setOrderBy("unitid asc").groupBy(new String[]{"unitid"}).fetchAll();
        Table_grade_poem poem = StorageManager.getInstance().getGradePoemStorage().getByGid(grade);
        // Without a grade record the units keep their own permission and permissiongroup values.
        if (poem != null) {
            for (Table_grade_poem_unit itemUnit : allUnit){
                itemUnit.setPermission(poem.getPermission());
                itemUnit.setPermissiongroup(poem.getPermissiongroup());
            }
        }

        return allUnit;
    }
}
