/*
 * Saves and reads English grammar question units, keeping the question, explanation and comment
 * text encrypted in the database and decrypting it on full reads. When no incoming unit is a free
 * test, saveUnits also writes two trial groups made of copies of units. It then sets positions:
 * units that were stored before are matched with their stored row through switchPosition, and new
 * units are paired at random among themselves. A trial group reuses its earlier selection when
 * existUnits holds one. Otherwise pickTrialUnits draws random units, and a map shared by both
 * groups keeps a unit out of the second group once the first has it.
 */
package com.talrivan.corefeature.education.storage.dict;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_unit;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.handler.TikuQuestionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnglishGrammarUnitStorage extends DBModelStorage<Table_english_grammar_vocabulary_unit> {
    public EnglishGrammarUnitStorage(SqlDatabase sqlDatabase) {
        super(sqlDatabase, new Table_english_grammar_vocabulary_unit());
    }

    /**
     * 这些单元只用于试用
     * @param units
     */
    private List<Table_english_grammar_vocabulary_unit> pickTrialUnits(List<Table_english_grammar_vocabulary_unit> units,Map<Table_english_grammar_vocabulary_unit, Boolean> trialMap) {
        // Returns null for an empty list, for a trial count of 0, or when fewer than twice the
        // trial count are available. The doubling leaves room for both groups: a count of 3 needs
        // 6 units.
        List<Table_english_grammar_vocabulary_unit> result = null;
        if(!CommonUtil.isEmptyObject(units)) {
            final int tryc = TikuQuestionHelper.getInstance().tryCountPerUnit(units.get(0).getType());
            if(units.size() >= 2 * tryc && tryc != 0) {
                result = new ArrayList<Table_english_grammar_vocabulary_unit>();
                // Draws random indexes until tryc units not yet in trialMap are collected. Repeats
                // are skipped, and each pick is recorded so the other group cannot reuse it.
                do {
                    int i = CommonUtil.randomIndex(units.size() - 1);
                    Table_english_grammar_vocabulary_unit u = units.get(i);
                    if(trialMap.get(u) == null) {
                        result.add(u);
                        trialMap.put(u,true);
                    }
                }while(result.size() < tryc);
            }
        }
        return result;
    }

    /**
     * Writes the trial group named unitid. If existUnits already has rows of that group, the same
     * units are reused by matching each stored row's realUuid against the incoming uuids; a fresh
     * random set is drawn only when there are none.
     */
    private void saveTrialGroup(String unitid,int unitidOrder,String unitName,Map<Table_english_grammar_vocabulary_unit, Boolean> trialMap,List<Table_english_grammar_vocabulary_unit> units,List<Table_english_grammar_vocabulary_unit> existUnits) {
        List<Table_english_grammar_vocabulary_unit> trialUnits = new ArrayList<Table_english_grammar_vocabulary_unit>();
        List<Table_english_grammar_vocabulary_unit> cUnits = new ArrayList<Table_english_grammar_vocabulary_unit>();
        for(Table_english_grammar_vocabulary_unit u : existUnits) {
            if(u.getUnitid()!=null && u.getUnitid().equals(unitid)) {
                cUnits.add(u);
            }
        }
        if(!CommonUtil.isEmptyObject(cUnits)) {
            Map<String,Table_english_grammar_vocabulary_unit> uMap = new HashMap<String, Table_english_grammar_vocabulary_unit>();
            for(Table_english_grammar_vocabulary_unit u : units) {
                uMap.put(u.getUuid(),u);
            }

            for(Table_english_grammar_vocabulary_unit u : cUnits) {
                Table_english_grammar_vocabulary_unit matchu = uMap.get(u.realUuid());
                if(matchu != null) {
                    trialUnits.add(matchu);
                    trialMap.put(matchu, true);
                }
            }

        }else {
            trialUnits = pickTrialUnits(units,trialMap);
        }

        // trialUnits is null when pickTrialUnits declined to pick.
        if(trialUnits!=null) {
            int i = 1;
            for(Table_english_grammar_vocabulary_unit u : trialUnits) {
                // Each unit is saved as a copy: its fields are overwritten, the row is written,
                // and every field is restored, because saveUnits writes the same object again as a
                // normal unit afterwards. A unit with uuid abc picked for try1 is stored as
                // abc|try1, with display orders 1, 2, 3 in pick order and no permission.
                String originUid = u.getUuid();
                String origUnitid = u.getUnitid();
                int originUnitidOrder = u.getUnitidOrder();
                String origName = u.getName();
                int originDisplay = u.getDisplayOrder();
                String originPer = u.getPermission();
                String originPerGrp = u.getPermissiongroup();
                u.setUuid(originUid+"|"+unitid);
                u.setUnitid(unitid);
                u.setUnitidOrder(unitidOrder);
                u.setName(unitName);
                u.setDisplayOrder(i);
                u.setPermission(null);
                u.setPermissiongroup(null);
                insertOrReplace(u);

                u.setUuid(originUid);
                u.setUnitid(origUnitid);
                u.setUnitidOrder(originUnitidOrder);
                u.setName(origName);
                u.setDisplayOrder(originDisplay);
                u.setPermission(originPer);
                u.setPermissiongroup(originPerGrp);
                i++;
            }
        }
    }

    public void saveUnits(List<Table_english_grammar_vocabulary_unit> units,List<Table_english_grammar_vocabulary_unit> existUnits) {
        if (units != null) {
            // Encryption runs before any insert, so trial copies are stored encrypted too; the
            // caller's unit objects still hold the encrypted text after the call.
            getDatabase().beginTransaction();
            for(Table_english_grammar_vocabulary_unit unit : units) {
                unit.setQuestion(CryptoHelper.encryptTextWithKey(unit.getQuestion()));
                unit.setExplain(CryptoHelper.encryptTextWithKey(unit.getExplain()));
                unit.setComment(CryptoHelper.encryptTextWithKey(unit.getComment()));
            }

            Map<Table_english_grammar_vocabulary_unit, Boolean> trialMap = new HashMap<Table_english_grammar_vocabulary_unit, Boolean>();
            // If any unit is a free test, the units are saved as given, with no trial groups and
            // no repositioning.
            boolean b = false;
            for(Table_english_grammar_vocabulary_unit c : units) {
                if(c.freeTest()) {
                    b = true;
                    break;
                }
            }

            if(b) {
                for(int i =0;i<units.size();i++) {
                    insertOrReplace(units.get(i));
                }

            }else {
                // Unit orders -2 and -1 place the two trial groups ahead of regular units in
                // queries ordered by unitidOrder asc. Both calls share trialMap, so try2 cannot
                // pick a unit already in try1.
                saveTrialGroup("try1",-2,"试用（1）",trialMap,units,existUnits);
                saveTrialGroup("try2",-1,"试用（2）",trialMap,units,existUnits);
                // Stored rows are keyed by realUuid so that an incoming unit can find its earlier
                // row by its plain uuid.
                Map<String,Table_english_grammar_vocabulary_unit> rMap = new HashMap<String, Table_english_grammar_vocabulary_unit>();
                for(Table_english_grammar_vocabulary_unit re : existUnits) {
                    rMap.put(re.realUuid(),re);
                }

                List<Table_english_grammar_vocabulary_unit> otherUnits = new ArrayList<Table_english_grammar_vocabulary_unit>();
                for(int i=0;i<units.size();i++) {
                    Table_english_grammar_vocabulary_unit u = units.get(i);
                    Table_english_grammar_vocabulary_unit ex = rMap.get(u.getUuid());
                    if(ex!=null) {
                        u.switchPosition(ex);
                        insertOrReplace(u);
                    }else {
                        otherUnits.add(u);
                    }

                }

                // Each new unit calls switchPosition with a partner whose index comes from
                // randomIndexAtLeast(i, size - 1). Only tmp1 is written here, so each unit in
                // otherUnits is inserted exactly once, at its own index.
                for(int i=0;i<otherUnits.size();i++) {
                    Table_english_grammar_vocabulary_unit tmp1 = otherUnits.get(i);
                    Table_english_grammar_vocabulary_unit tmp2 = otherUnits.get(CommonUtil.randomIndexAtLeast(i, otherUnits.size()-1));
                    tmp1.switchPosition(tmp2);
                    insertOrReplace(tmp1);
                }
            }

            getDatabase().commitTransaction();
            getDatabase().rollbackTransaction();

            // Raised only after the transaction calls, and only when units is non-null.
            EventHub.getInstance().onGrammarReload();
        }
    }

    /**
     * Also removes the trial copies of this book, since those copies keep their course and bookid.
     */
    public void deleteByBook(Table_english_grammar_vocabulary_book book) {
        withArgs("course=? and bookid=?", book.getCourse(), book.getBookid()).delete();
    }

    /**
     * Decrypts the three encrypted fields in place on the returned objects. Trial groups come
     * first because of their negative unitidOrder.
     */
    public List<Table_english_grammar_vocabulary_unit> findUnitsByBook(Table_english_grammar_vocabulary_book book) {
        List<Table_english_grammar_vocabulary_unit> units  = withArgs("course=? and bookid=?", book.getCourse(), book.getBookid())
                .setOrderBy("unitidOrder asc,displayOrder asc").queryAs(Table_english_grammar_vocabulary_unit.class);
        for(Table_english_grammar_vocabulary_unit unit : units) {
            unit.setQuestion(CryptoHelper.decryptTextWithKey(unit.getQuestion()));
            unit.setExplain(CryptoHelper.decryptTextWithKey(unit.getExplain()));
            unit.setComment(CryptoHelper.decryptTextWithKey(unit.getComment()));
        }
        return units;
    }

    /**
     * Only course, bookid, unitid and uuid are selected, so no encrypted text comes back and
     * nothing is decrypted.
     */
    public List<EnglishGrammarBean> findBookGrammars(Table_english_grammar_vocabulary_book book) {
        return withArgs("course=? and bookid=?", book.getCourse(), book.getBookid())
                .selectColumns(new String[]{"course,bookid,unitid,uuid"})
                .setOrderBy("unitidOrder asc,displayOrder asc").queryAs(EnglishGrammarBean.class);
    }

    /**
     * Returns one row per course, book and unitid, with totalCount holding the number of units in
     * that group. The other columns come from a row of the group, so they still need decrypting.
     */
    public List<EnglishGrammarBean> findAllGrammars() {
        List<EnglishGrammarBean> grammars = selectColumns("count(\"uuid\") as totalCount,"+new Table_english_grammar_vocabulary_unit().columns())
                .setOrderBy("course asc,bookid asc,unitidOrder asc").groupBy("course,bookid,unitid").queryAs(EnglishGrammarBean.class);
        for(EnglishGrammarBean grammar : grammars) {
            grammar.setQuestion(CryptoHelper.decryptTextWithKey(grammar.getQuestion()));
            grammar.setExplain(CryptoHelper.decryptTextWithKey(grammar.getExplain()));
            grammar.setComment(CryptoHelper.decryptTextWithKey(grammar.getComment()));
        }
        return grammars;
    }

    /**
     * Same decryption as findUnitsByBook, narrowed to one unitid and sorted by displayOrder alone.
     */
    public List<EnglishGrammarBean> findUnitGrammars(String course,int bookId,String unitid) {
        List<EnglishGrammarBean> grammars = withArgs("course=? and bookid=? and unitid=?", course, bookId,unitid)
                .setOrderBy("displayOrder asc").queryAs(EnglishGrammarBean.class);
        for(EnglishGrammarBean grammar : grammars) {
            grammar.setQuestion(CryptoHelper.decryptTextWithKey(grammar.getQuestion()));
            grammar.setExplain(CryptoHelper.decryptTextWithKey(grammar.getExplain()));
            grammar.setComment(CryptoHelper.decryptTextWithKey(grammar.getComment()));
        }

        return grammars;
    }

    /**
     * Like findUnitsByBook, but takes course and book id directly and returns EnglishGrammarBean
     * objects.
     */
    public List<EnglishGrammarBean> findCourseBookGrammars(String course,int bookId) {
        List<EnglishGrammarBean> grammars = withArgs("course=? and bookid=?", course, bookId)
                .setOrderBy("unitidOrder asc,displayOrder asc").queryAs(EnglishGrammarBean.class);
        for(EnglishGrammarBean grammar : grammars) {
            grammar.setQuestion(CryptoHelper.decryptTextWithKey(grammar.getQuestion()));
            grammar.setExplain(CryptoHelper.decryptTextWithKey(grammar.getExplain()));
            grammar.setComment(CryptoHelper.decryptTextWithKey(grammar.getComment()));
        }
        return grammars;
    }


}
