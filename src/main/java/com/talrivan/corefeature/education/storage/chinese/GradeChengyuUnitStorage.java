/*
 * Stores chengyu units per grade (gid) with the n, means and history text encrypted at rest, and
 * serves them back for lists, single units and a random pick. saveUnits replaces one grade's rows
 * at a time. getUnits and pickRandomPhrases decrypt on the way out. getUnitList copies the grade's
 * permission fields from the cached grade record in MemCacheManager onto each unit.
 */
package com.talrivan.corefeature.education.storage.chinese;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.PhraseClearGameBean;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu_unit;
import com.talrivan.corefeature.education.handler.MemCacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GradeChengyuUnitStorage extends DBModelStorage<Table_grade_chengyu_unit> {
    public GradeChengyuUnitStorage(SqlDatabase sqlDatabase) {
        super(sqlDatabase,new Table_grade_chengyu_unit());
    }

    public void saveUnits(int gradeId, List<Table_grade_chengyu_unit> list) {
        if (!CommonUtil.isEmptyObject(list)) {
            this.getDatabase().beginTransaction();
            // Only rows of the given gradeId are deleted, so other grades survive; the items
            // themselves are not checked against that gradeId.
            this.withArgs(new Object[]{"gid=?", gradeId}).delete();

            for (Table_grade_chengyu_unit t : list) {
                // Fields are encrypted in place on the caller's objects, so saving the same
                // objects again would encrypt them twice.
                t.setN(CryptoHelper.encryptTextWithKey(t.getN()));
                t.setHistory(CryptoHelper.encryptTextWithKey(t.getHistory()));
                t.setMeans(CryptoHelper.encryptTextWithKey(t.getMeans()));

                this.insertOrReplace(t);
            }

            this.getDatabase().commitTransaction();
            this.getDatabase().rollbackTransaction();
        }

    }

    public List<Table_grade_chengyu_unit> getUnits(int gradeId, int unitId) {
        // Each returned row has n, means and history decrypted in place, unlike getUnitList, whose
        // rows keep the stored text.
        List<Table_grade_chengyu_unit> result = this.withArgs("gid=? and unitid=?", gradeId, unitId).fetchAll();
        for (Table_grade_chengyu_unit t : result){
            t.setN(CryptoHelper.decryptTextWithKey(t.getN()));
            t.setMeans(CryptoHelper.decryptTextWithKey(t.getMeans()));
            t.setHistory(CryptoHelper.decryptTextWithKey(t.getHistory()));
        }

        return result;
    }

    /**
     * needCount is capped at the number of distinct phrases that can be drawn. The random
     * index is drawn from rslt.size() - 1, so this range must be kept as it is.
     */
    public List<PhraseClearGameBean> pickRandomPhrases(int gradeId) {
        List<Table_grade_chengyu_unit> rslt = this.withArgs(new Object[]{"gid=?", gradeId}).fetchAll();
        Map<String, PhraseClearGameBean> distinctMap = new HashMap<>();

        // Number of distinct phrases depends on the grade
        int needCount = 1 + gradeId;
        // Any grade other than 8 and 9 keeps gradeId + 1, so grade 3 needs 4 phrases; grades 8 and
        // 9 are raised to 10 and 12 instead of 9 and 10.
        if(gradeId == 8) {
            needCount = 10;
        }else if(gradeId == 9){
            needCount = 12;
        }
        Set<String> drawable = new HashSet<>();
        for (int i = 0; i < rslt.size(); i++) {
            drawable.add(rslt.get(i).getN());
        }
        // With no rows for the grade, drawable is empty, needCount drops to 0, the loop is skipped
        // and an empty list is returned.
        needCount = Math.min(needCount, drawable.size());
        while(distinctMap.size() < needCount) {
            int index = CommonUtil.randomIndex(rslt.size() - 1);
            Table_grade_chengyu_unit temp = rslt.get(index);
            // Duplicates are detected on the stored, still encrypted n, and only the bean built
            // the first time a value is drawn is kept, decrypted.
            if(distinctMap.get(temp.getN()) == null){
                distinctMap.put(temp.getN(), new PhraseClearGameBean(CryptoHelper.decryptTextWithKey( temp.getN()),CryptoHelper.decryptTextWithKey( temp.getMeans()),CryptoHelper.decryptTextWithKey( temp.getHistory())
                        ));
            }
        }

        // The result follows HashMap iteration order, not the draw order or the table order.
        ArrayList<PhraseClearGameBean> result = new ArrayList<>(distinctMap.values());

        return result;
    }

    public List<Table_grade_chengyu_unit> getUnitList(int gradeId) {
        List<Table_grade_chengyu_unit> result = this.withArgs(new Object[]{"gid=?", gradeId}).setOrderBy("unitid asc").groupBy(new String[]{"unitid"}).fetchAll();
        // Permission and permissiongroup come from the cached grade record; if the cache has none
        // for this grade, the units keep their stored values.
        Table_grade_chengyu chengyu = MemCacheManager.getInstance().getGradeChengyu(gradeId);
        if (chengyu != null) {
            for (Table_grade_chengyu_unit t : result){
                t.setPermission(chengyu.getPermission());
                t.setPermissiongroup(chengyu.getPermissiongroup());
            }
        }

        return result;
    }
}
