/*
 * Stores Chinese book units, each identified by course, bookid and unitid. The read, cizu and
 * ext_chengyu text is encrypted before writing and returned as stored. Custom listen data is
 * written as encrypted JSON into the customListen column, and the MemCacheManager cache is updated
 * alongside. Saving units raises a book count reload event through EventHub once the batch is
 * committed.
 */
package com.talrivan.corefeature.education.storage.chinese;

import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.JsonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseResult;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.event.EventHub;
import com.talrivan.corefeature.education.handler.MemCacheManager;

import java.util.Collections;
import java.util.List;

public class ChineseUnitStorage extends DBModelStorage<Table_chinese_unit> {
    public ChineseUnitStorage(SqlDatabase sqlDatabase) {
        super(sqlDatabase,new Table_chinese_unit());
    }

    public void deleteByBook(final Table_chinese_book book) {
        this.withArgs("course=? and bookid=?", book.getCourse(), book.getBookid()).delete();
    }

    /**
     * Units are merged with insertOrReplace rather than wiped first, so units missing from the
     * list stay in the table; deleteByBook removes a book's units separately.
     */
    public void saveUnits(List<Table_chinese_unit> modelList) {
        if (modelList != null) {
            this.getDatabase().beginTransaction();

            for (Table_chinese_unit t : modelList) {
                // Encryption overwrites the fields on the caller's objects, so saving the same
                // objects again would encrypt already encrypted text.
                t.setRead(CryptoHelper.encryptTextWithKey(t.getRead()));
                t.setCizu(CryptoHelper.encryptTextWithKey(t.getCizu()));
                t.setExt_chengyu(CryptoHelper.encryptTextWithKey(t.getExt_chengyu()));

                this.insertOrReplace(t);
            }

            this.getDatabase().commitTransaction();
            this.getDatabase().rollbackTransaction();

            // The reload event fires once per batch, after the commit, not once per unit.
            EventHub.getInstance().onBookCountsReload();
        }

    }

    /**
     * Saves one unit the same way as saveUnits.
     */
    public void saveUnit(Table_chinese_unit unit) {
        if (unit != null) {
            saveUnits(Collections.singletonList(unit));
        }
    }

    public List<Table_chinese_unit> getUnits(String course, int bookid) {
        // Grouping by unitid gives one row per unit, ordered by displayOrder; read, cizu and
        // ext_chengyu come back still encrypted.
        return this.withArgs("course=? and bookid=?", course, bookid).groupBy(new String[]{"unitid"}).setOrderBy("displayOrder asc").fetchAll();
    }


    public Table_chinese_unit getUnit(String course, int bookid, String unitid) {
        return (Table_chinese_unit)this.withArgs("course=? and bookid=? and unitid=?", course, bookid, unitid).first();
    }

    public void clearCustomListen(Table_chinese_unit chineseUnit) {
        // Updating with an empty entity resets the customListen column
        Table_chinese_unit entity = new Table_chinese_unit();
        this.withArgs("course=? and bookid=? and unitid=?", chineseUnit.getCourse(), chineseUnit.getBookid(), chineseUnit.getUnitid()).update(entity.select("customListen"));
        MemCacheManager.getInstance().saveChineseUnit(chineseUnit);
    }

    public void saveCustomListen(ChineseResult chineseResult) {
        
        Table_chinese_unit entity = new Table_chinese_unit();
        entity.setCustomListen(CryptoHelper.encryptTextWithKey(JsonUtil.toJson(chineseResult)));

        // select names customListen as the column to write, and the row is matched on the three
        // key fields of chineseResult.
        this.withArgs("course=? and bookid=? and unitid=?", chineseResult.getCourse(), chineseResult.getBookid(), chineseResult.getUnitid()).update(entity.select("customListen"));
        
        // The key fields are copied in so the cached entity identifies its unit; apart from them
        // and the encrypted customListen, it is not filled from the table.
        entity.setCourse(chineseResult.getCourse());
        entity.setBookid(chineseResult.getBookid());
        entity.setUnitid(chineseResult.getUnitid());
        MemCacheManager.getInstance().saveChineseUnit(entity);
    }
}
