/*
 * Stores question units of the math question bank and reads them back filtered or grouped by
 * course, book and unit. The question, explain and comment texts are encrypted on save and
 * decrypted on read. saveUnits encrypts the incoming units. When none of them is a free test, it
 * first writes two extra trial units, try1 and try2, which saveTryUnit builds as copies of
 * existing rows. It then writes every unit with insertOrReplace and fires EventHub's math reload.
 * The used map shared by saveTryUnit and pickUnusedUnits stops pickUnusedUnits from choosing a row
 * that is already in a trial unit.
 */
package com.talrivan.corefeature.education.storage.d;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.MathTikuBean;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_unit;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MathTikuUnitStorage extends DBModelStorage<Table_math_tiku_unit> {

    public MathTikuUnitStorage(SqlDatabase db) {
        super(db, new Table_math_tiku_unit());
    }

    /**
     * Picks up to preferCount rows of all that are not yet in used, and marks each one it picks.
     * The count comes from tryCountPerUnit for the first row's type, capped at half the list so
     * both trial units can be filled. For example, a preferred 5 with 6 rows is capped to 3: the
     * first call takes rows 0 to 2 and the second takes rows 3 to 5. Returns null when all is
     * empty or the count ends up 0, as with a single row.
     */
    private List<Table_math_tiku_unit> pickUnusedUnits(List<Table_math_tiku_unit> all,
                                                            Map<Table_math_tiku_unit, Boolean> used) {
        List<Table_math_tiku_unit> adds = null;
        if (!CommonUtil.isEmptyObject(all)) {
            // The type is taken from the first row alone and applied to the whole list.
            Table_math_tiku_unit modelGuess = all.get(0);
            int typeGuess = modelGuess.getType();
            int preferCount=TikuQuestionHelper.tryCountPerUnit(typeGuess);
            if (all.size() < (preferCount * 2)) {
                preferCount = all.size() / 2;
            }
            if (preferCount != 0) {
                adds = new ArrayList<Table_math_tiku_unit>();
                for (int i = 0; i < all.size(); ++i) {
                    Table_math_tiku_unit tu = all.get(i);
                    // Rows already marked, by an earlier call or by saveTryUnit, are skipped, and
                    // the scan moves on to the next row.
                    if (used.get(tu) == null) {
                        adds.add(tu);
                        used.put(tu, true);
                    }
                    // The size is checked after each step, so the loop stops as soon as enough
                    // rows are collected.
                    if (adds.size() >= preferCount) {
                        break;
                    }
                }
            }
        }
        return adds;
    }

    /**
     * Writes one trial unit titled unitTitle under unitid, built from copies of rows in target. If
     * allFromServer has rows whose unitid equals unitid, the target rows whose uuid matches their
     * realUuid are used, in allFromServer's order, and server rows with no match are skipped.
     * Otherwise pickUnusedUnits chooses rows from target.
     */
    private void saveTryUnit(String unitid, int unitidOrder, String unitTitle,
                             Map<Table_math_tiku_unit, Boolean> used, List<Table_math_tiku_unit> target, List<Table_math_tiku_unit> allFromServer) {
        List<Table_math_tiku_unit> adds = null;
        List<Table_math_tiku_unit> unitsInTryUnit = new ArrayList<Table_math_tiku_unit>();
        for (Table_math_tiku_unit tu : allFromServer) {
            if (tu.getUnitid() != null && tu.getUnitid().equals(unitid)) {
                unitsInTryUnit.add(tu);
            }
        }
        if (!CommonUtil.isEmptyObject(unitsInTryUnit)) {
            //update adds
            adds = new ArrayList<Table_math_tiku_unit>();
            // Indexes target by uuid so each server row needs one lookup; if two target rows share
            // a uuid, the later one wins.
            Map<String, Table_math_tiku_unit> uuids = new HashMap<>();
            for (Table_math_tiku_unit old : target) {
                uuids.put(old.getUuid(), old);
            }
            for (Table_math_tiku_unit tu : unitsInTryUnit) {
                Table_math_tiku_unit find = uuids.get(tu.realUuid());
                if (find != null) {
                    adds.add(find);
                    used.put(find, true);
                }
            }
        } else {
            //pick some old units
            adds = pickUnusedUnits(target, used);
        }
        // adds stays null when pickUnusedUnits returns nothing, and then no trial unit is written.
        if (adds != null) {
            // displayOrder restarts at 1 in each trial unit and rises by one for each row.
            int display=1;
            for (Table_math_tiku_unit tu : adds) {
                // The row's fields are saved so the same object can be rewritten as a trial copy
                // and then restored.
                String oldUuid = tu.getUuid();
                String oldUnitid = tu.getUnitid();
                int oldUnitIdOrder = tu.getUnitidOrder();
                String oldUnitName = tu.getName();
                int oldDisplayOrder = tu.getDisplayOrder();
                String oldPermission = tu.getPermission();
                String oldPermissionGroup = tu.getPermissiongroup();

                // Suffixing the uuid gives the copy a uuid distinct from its source; for example,
                // abc becomes abc|try1.
                tu.setUuid(oldUuid + "|" + unitid);
                tu.setUnitid(unitid);
                tu.setUnitidOrder(unitidOrder);
                tu.setName(unitTitle);
                tu.setDisplayOrder(display++);
                // The copy is stored with permission and permissiongroup cleared.
                tu.setPermission(null);
                tu.setPermissiongroup(null);
                this.insertOrReplace(tu);

                // Every changed field must be restored, because saveUnits inserts these same
                // objects again after this returns. Without the restore, the originals would be
                // stored under the trial unit's values.
                tu.setUuid(oldUuid);
                tu.setUnitid(oldUnitid);
                tu.setUnitidOrder(oldUnitIdOrder);
                tu.setName(oldUnitName);
                tu.setDisplayOrder(oldDisplayOrder);
                tu.setPermission(oldPermission);
                tu.setPermissiongroup(oldPermissionGroup);
            }
        }
    }

    /**
     * units are the rows to store, and all is the server's full list, which is scanned for rows of
     * try1 and try2. The three text fields of units are encrypted in place, so the caller's
     * objects hold ciphertext afterwards. The trial copies are made after this step, so they are
     * stored encrypted too. A null units list does nothing.
     */
    public void saveUnits(List<Table_math_tiku_unit> units,List<Table_math_tiku_unit> all) {
        if (units != null) {
            getDatabase().beginTransaction();
            for (Table_math_tiku_unit unit : units) {
                unit.setQuestion(CryptoHelper.encryptTextWithKey(unit.getQuestion()));
                unit.setExplain(CryptoHelper.encryptTextWithKey(unit.getExplain()));
                unit.setComment(CryptoHelper.encryptTextWithKey(unit.getComment()));
            }
            Map<Table_math_tiku_unit, Boolean> used = new HashMap<Table_math_tiku_unit, Boolean>();
            // A single free-test unit in the batch is enough to skip the trial units.
            boolean hasFreeTest = false;
            for (Table_math_tiku_unit unit : units) {
                if (unit.freeTest()) {
                    hasFreeTest = true;
                    break;
                }
            }
            //add two free units
            if (!hasFreeTest) {
                // try1 runs before try2, so it claims rows in used first. Their unitidOrder
                // values, -2 and -1, place try1 before try2 in the ascending unitidOrder sorts
                // used by the readers.
                saveTryUnit("try1", -2, "试用（1）", used, units, all);
                saveTryUnit("try2", -1, "试用（2）", used, units, all);
            }
            for (int i = 0; i < units.size(); ++i) {
                this.insertOrReplace(units.get(i));
            }
            getDatabase().commitTransaction();
            getDatabase().rollbackTransaction();
            // Listeners are told to reload only after the commit call.
            EventHub.getInstance().onMathReload();
        }
    }

    /**
     * Removes every unit row of one book, matched on course and bookid.
     */
    public void deleteByBook(Table_math_tiku_book book) {
        withArgs("course=? and bookid=?", book.getCourse(), book.getBookid())
                .delete();
    }

    public List<MathTikuBean> getBookUnits(Table_math_tiku_book book) {
        // Grouping on course, bookid, unitid and uuid leaves one row per uuid within each unit.
        List<MathTikuBean> songs = withArgs("course=? and bookid=?", book.getCourse(), book.getBookid())
                .groupBy("course,bookid,unitid,uuid").setOrderBy("unitidOrder asc,displayOrder asc").queryAs(MathTikuBean.class);
        for (MathTikuBean song : songs) {
            song.setQuestion(CryptoHelper.decryptTextWithKey(song.getQuestion()));
            song.setExplain(CryptoHelper.decryptTextWithKey(song.getExplain()));
            song.setComment(CryptoHelper.decryptTextWithKey(song.getComment()));
        }
        return songs;
    }

    public List<MathTikuBean> getAllUnits() {
        // Returns one row per unit of each book, with totalCount holding that unit's row count,
        // counted by uuid. The other columns come from one row of the group.
        List<MathTikuBean> all = selectColumns("count(\"uuid\") as totalCount," + new Table_math_tiku_unit().columns()).setOrderBy("course asc,bookid asc,unitidOrder asc").groupBy("course,bookid,unitid").queryAs(MathTikuBean.class);
        for (MathTikuBean MathAbstractStorageBean : all) {
            MathAbstractStorageBean.setQuestion(CryptoHelper.decryptTextWithKey(MathAbstractStorageBean.getQuestion()));
            MathAbstractStorageBean.setExplain(CryptoHelper.decryptTextWithKey(MathAbstractStorageBean.getExplain()));
            MathAbstractStorageBean.setComment(CryptoHelper.decryptTextWithKey(MathAbstractStorageBean.getComment()));
        }
        return all;
    }

    public List<MathTikuBean> getUnitsInUnit(String course, int bookid, String unitid) {
        // Returns the rows of a single unit, ordered by displayOrder.
        List<MathTikuBean> songs = withArgs("course=? and bookid=? and unitid=?", course, bookid, unitid).setOrderBy("displayOrder asc").queryAs(MathTikuBean.class);
        for (MathTikuBean song : songs) {
            song.setQuestion(CryptoHelper.decryptTextWithKey(song.getQuestion()));
            song.setExplain(CryptoHelper.decryptTextWithKey(song.getExplain()));
            song.setComment(CryptoHelper.decryptTextWithKey(song.getComment()));
        }
        return songs;
    }

    public List<MathTikuBean> getSortedBookUnits(String course, int bookid) {
        // Returns all rows of a book, sorted by unit and then displayOrder. There is no grouping,
        // so a uuid stored more than once comes back once per row.
        List<MathTikuBean> songs = withArgs("course=? and bookid=?", course, bookid).setOrderBy("unitidOrder asc,displayOrder asc").queryAs(MathTikuBean.class);
        for (MathTikuBean song : songs) {
            song.setQuestion(CryptoHelper.decryptTextWithKey(song.getQuestion()));
            song.setExplain(CryptoHelper.decryptTextWithKey(song.getExplain()));
            song.setComment(CryptoHelper.decryptTextWithKey(song.getComment()));
        }
        return songs;
    }

}
