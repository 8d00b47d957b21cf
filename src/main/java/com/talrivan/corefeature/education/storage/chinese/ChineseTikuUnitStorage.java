/*
 * Stores Chinese question-bank units, encrypting the question, explanation and comment text on
 * write and decrypting it on read. reorderUnits saves a freshly downloaded list in one
 * transaction. When no unit is marked free-trial, it first writes two trial units through
 * copyTrialUnits, which reuses the old trial picks or draws new ones with pickUnits. It then lets
 * each unit keep its old position or swaps it with another new unit. keepHashMap is shared by both
 * copyTrialUnits calls so a unit picked for the first trial is skipped for the second. Most
 * readers filter by course and bookid and sort by unitidOrder then displayOrder.
 */
package com.talrivan.corefeature.education.storage.chinese;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseTikuBean;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_unit;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChineseTikuUnitStorage extends DBModelStorage<Table_chinese_tiku_unit> {
    public ChineseTikuUnitStorage(SqlDatabase mDb) {
        super(mDb, new Table_chinese_tiku_unit());
    }

    /**
     * Returns distinct random units for one trial unit, or null for a null or empty list. The
     * target count comes from TikuQuestionHelper for the first unit's type and is cut to half the
     * list when the list is too short. For example, a count of 5 with 6 units gives 6 < 10, so
     * count becomes 3. With 1 unit, count becomes 0 and null is returned.
     */
    private List<Table_chinese_tiku_unit> pickUnits(List<Table_chinese_tiku_unit> unList, Map<Table_chinese_tiku_unit, Boolean> keepHashMap) {
        List<Table_chinese_tiku_unit> result = null;
        if (!CommonUtil.isEmptyObject(unList)) {
            int count = TikuQuestionHelper.getInstance().tryCountPerUnit(unList.get(0).getType());
            if (unList.size() < count * 2) {
                count = unList.size() / 2;
            }
            if (count == 0) {
                return null;
            }
            result = new ArrayList<>();
            do {
                Table_chinese_tiku_unit un = unList.get(CommonUtil.randomIndex(unList.size() - 1));
                // A unit already in keepHashMap, picked here or by the earlier trial, is skipped
                // and the loop draws again, so the loop runs until count distinct new units are
                // collected.
                if (keepHashMap.get(un) == null) {
                    result.add(un);
                    keepHashMap.put(un, true);
                }
            } while (result.size() < count);
        }
        return result;
    }

    /**
     * Writes copies of chosen units under the trial unitid. If old rows already carry that unitid,
     * the same questions are chosen again by matching each old row's realUuid to a new unit's
     * uuid. Otherwise pickUnits draws them at random.
     */
    private void copyTrialUnits(String unitid, int unitidOrder, String unitName, Map<Table_chinese_tiku_unit, Boolean> keepHashMap, List<Table_chinese_tiku_unit> newList, List<Table_chinese_tiku_unit> oldList) {

        //找到 旧数据 里
        List<Table_chinese_tiku_unit> unList = new ArrayList<>();
        for (Table_chinese_tiku_unit un : oldList) {
            if (un.getUnitid() != null && un.getUnitid().equals(unitid)) {
                unList.add(un);
            }
        }
        List<Table_chinese_tiku_unit> result = new ArrayList<>();
        if (!CommonUtil.isEmptyObject(unList)) {
            HashMap<String, Table_chinese_tiku_unit> unMap = new HashMap<>();
            for (Table_chinese_tiku_unit un : newList) {
                unMap.put(un.getUuid(), un);
            }

            for (Table_chinese_tiku_unit un : unList) {
                // Old trial rows with no matching new unit are dropped, so a reused trial can hold
                // fewer units than before.
                Table_chinese_tiku_unit tmpun = unMap.get(un.realUuid());//新的唯一ID
                if (tmpun != null) {
                    result.add(tmpun);
                    keepHashMap.put(tmpun, true);
                }
            }
        } else {
            result = pickUnits(newList, keepHashMap);
        }
        if (result != null) {
            int displayOrder = 1;
            for (Table_chinese_tiku_unit un : result) {

                String myuuid = un.getUuid();
                String unitidBackup = un.getUnitid();
                int unitidOrderBackup = un.getUnitidOrder();
                String nameBackup = un.getName();
                int displayOrderBackup = un.getDisplayOrder();
                String permission = un.getPermission();
                String permissiongroup = un.getPermissiongroup();

                // A uuid "abc" copied to "try1" is saved as "abc|try1", so the trial copy is its
                // own row and the regular row under "abc" is untouched.
                un.setUuid(myuuid + "|" + unitid);
                un.setUnitid(unitid);
                un.setUnitidOrder(unitidOrder);
                un.setName(unitName);
                un.setDisplayOrder(displayOrder);
                // Permission and permissiongroup are cleared only on the trial copy.
                un.setPermission(null);
                un.setPermissiongroup(null);
                insertOrReplace(un);

                // The fields are restored because reorderUnits saves these same objects again as
                // regular units; without this the regular rows would carry trial values.
                un.setUuid(myuuid);
                un.setUnitid(unitidBackup);
                un.setUnitidOrder(unitidOrderBackup);
                un.setName(nameBackup);
                un.setDisplayOrder(displayOrderBackup);
                un.setPermission(permission);
                un.setPermissiongroup(permissiongroup);

                // Trial units get displayOrder 1, 2, 3… in the order they were chosen.
                displayOrder++;
            }
        }
    }


    //加密保存题目；非免费试用时生成试用单元，并尽量沿用旧数据的位置
    public void reorderUnits(List<Table_chinese_tiku_unit> newList, List<Table_chinese_tiku_unit> oldList) {

        // A null newList writes nothing and fires no reload event.
        if (newList != null) {
            this.getDatabase().beginTransaction();

            for (Table_chinese_tiku_unit un : newList) {
                // Encryption comes before any insert, so both the trial copies and the regular
                // rows store encrypted text.
                un.setQuestion(CryptoHelper.encryptTextWithKey(un.getQuestion()));
                un.setExplain(CryptoHelper.encryptTextWithKey(un.getExplain()));
                un.setComment(CryptoHelper.encryptTextWithKey(un.getComment()));
            }

            boolean freeTest = false;
            HashMap<Table_chinese_tiku_unit, Boolean> keepHashMap = new HashMap<>();
            for (Table_chinese_tiku_unit un : newList) {
                // A single free-trial unit is enough to switch the whole list to plain inserts
                // with no trial copies.
                if (un.freeTest()) {
                    freeTest = true;
                    break;
                }
            }
            if (freeTest) {//免费试用新数据直接 插入
                for (int i = 0; i < newList.size(); i++) {
                    insertOrReplace(newList.get(i));
                }
            } else {
                // The unitidOrder values -2 and -1 put the two trials ahead of any unit with a
                // higher unitidOrder when read sorted ascending.
                copyTrialUnits("try1", -2, "试用（1）", keepHashMap, newList, oldList);
                copyTrialUnits("try2", -1, "试用（2）", keepHashMap, newList, oldList);

                Map<String, Table_chinese_tiku_unit> unMap = new HashMap<>();
                for (Table_chinese_tiku_unit un : oldList) {
                    // Old rows are keyed by realUuid so each new unit can be matched by its uuid.
                    unMap.put(un.realUuid(), un);
                }
                List<Table_chinese_tiku_unit> unList = new ArrayList<>();
                //正品数据 只处理没有被转移走的试用数据
                for (int i = 0; i < newList.size(); i++) {
                    Table_chinese_tiku_unit un = newList.get(i);
                    Table_chinese_tiku_unit oldun = unMap.get(un.getUuid());
                    if (oldun != null) {
                        // A unit that existed before takes over its old position via
                        // switchPosition.
                        un.switchPosition(oldun);
                        insertOrReplace(un);
                    } else {
                        unList.add(un);
                    }
                }

                for (int i = 0; i < unList.size(); i++) {
                    Table_chinese_tiku_unit un= unList.get(i);
                    // Each unmatched new unit swaps position with one chosen by
                    // CommonUtil.randomIndexAtLeast between i and the last index.
                    un.switchPosition(unList.get(CommonUtil.randomIndexAtLeast(i,unList.size()-1)));
                    insertOrReplace(un);
                }
            }
            this.getDatabase().commitTransaction();
            this.getDatabase().rollbackTransaction();

            // Fired after the commit so listeners reload the saved units.
            EventHub.getInstance().onChineseReload();
        }
    }

    public void deleteByBook(Table_chinese_tiku_book book) {
        this.withArgs("course=? and bookid=?", book.getCourse(), book.getBookid()).delete();
    }


    public List<Table_chinese_tiku_unit> getUnitsByBook(Table_chinese_tiku_book book) {
        // Rows are stored encrypted, so the three text fields are decrypted before the list is
        // returned.
        List<Table_chinese_tiku_unit> units = this.withArgs("course=? and bookid=?", book.getCourse(), book.getBookid()).setOrderBy("unitidOrder asc,displayOrder asc").queryAs(Table_chinese_tiku_unit.class);

        for (Table_chinese_tiku_unit bean : units) {
            bean.setQuestion(CryptoHelper.decryptTextWithKey(bean.getQuestion()));
            bean.setExplain(CryptoHelper.decryptTextWithKey(bean.getExplain()));
            bean.setComment(CryptoHelper.decryptTextWithKey(bean.getComment()));
        }
        return units;
    }

    public List<ChineseTikuBean> getBeansByBook(Table_chinese_tiku_book book) {
        // Only four key columns are selected, so no text fields need decrypting.
        return this.withArgs("course=? and bookid=?", book.getCourse(), book.getBookid()).selectColumns("course,bookid,unitid,uuid").setOrderBy("unitidOrder asc,displayOrder asc").queryAs(ChineseTikuBean.class);
    }

    public List<ChineseTikuBean> getAllUnitBeans() {
        // Grouping by course, bookid and unitid yields one bean per unit, with totalCount the
        // number of rows in that unit.
        List<ChineseTikuBean> list= this.selectColumns("count(\"uuid\") as totalCount," + (new Table_chinese_tiku_unit().columns())).setOrderBy("course asc,bookid asc,unitidOrder asc").groupBy("course,bookid,unitid").queryAs(ChineseTikuBean.class);
        for(ChineseTikuBean bean:list){
            bean.setQuestion(CryptoHelper.decryptTextWithKey(bean.getQuestion()));
            bean.setExplain(CryptoHelper.decryptTextWithKey(bean.getExplain()));
            bean.setComment(CryptoHelper.decryptTextWithKey(bean.getComment()));
        }
        return list;
    }

    public List<ChineseTikuBean> getBeansByUnit(String course, int bookid, String unitid) {
        List<ChineseTikuBean> list=this.withArgs("course=? and bookid=? and unitid=?", course, bookid, unitid).setOrderBy("displayOrder asc").queryAs(ChineseTikuBean.class);
        for(ChineseTikuBean bean:list){
            bean.setQuestion(CryptoHelper.decryptTextWithKey(bean.getQuestion()));
            bean.setExplain(CryptoHelper.decryptTextWithKey(bean.getExplain()));
            bean.setComment(CryptoHelper.decryptTextWithKey(bean.getComment()));
        }
        return list;
    }

    public List<ChineseTikuBean> getBeansByBookAndCourse(String course, int bookid) {
        List<ChineseTikuBean> list= this.withArgs("course=? and bookid=?", course, bookid).setOrderBy("unitidOrder asc,displayOrder asc").queryAs(ChineseTikuBean.class);
        for(ChineseTikuBean bean:list){
            bean.setQuestion(CryptoHelper.decryptTextWithKey(bean.getQuestion()));
            bean.setExplain(CryptoHelper.decryptTextWithKey(bean.getExplain()));
            bean.setComment(CryptoHelper.decryptTextWithKey(bean.getComment()));
        }
        return list;
    }

}
