/*
 * Stores a user's ranking position for each book or unit key and keeps the position seen before
 * it. Each save first reads the existing row for the key, then replaces it with the new rownum and
 * moves the old rownum into lastrownum.
 */
package com.talrivan.corefeature.education.storage.records;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.BookKeyRankingBean;
import com.talrivan.corefeature.education.datamodel.bean.UnitKeyRankingBean;
import com.talrivan.corefeature.education.datamodel.database.Table_ranking;

public class RankingStorage extends DBModelStorage<Table_ranking> {

    public RankingStorage(SqlDatabase db, String userId) {
        super(db, new Table_ranking(userId));
    }

    public void saveBookRanking(String bookUuid, BookKeyRankingBean ranking) {
        if(ranking != null && ! CommonUtil.isEmpty(bookUuid)) {
            // This read has to happen before insertOrReplace, because the replace overwrites the
            // row that holds the earlier position. For example, a stored rownum of 12 and a new
            // ranking of 8 give rownum 8 and lastrownum 12.
            Table_ranking previousRanking = (Table_ranking) withArgs("pk=?", bookUuid).first();
            Table_ranking table_ranking = new Table_ranking();
            table_ranking.setPk(bookUuid);
            table_ranking.setRownum(ranking.getRownum());
            // On the first save for a key there is no earlier row, so lastrownum keeps whatever a
            // new Table_ranking holds.
            if(previousRanking != null) {
                table_ranking.setLastrownum(previousRanking.getRownum());
            }
            this.insertOrReplace(table_ranking);
        }
    }

    /**
     * Same steps as saveBookRanking, keyed by the unit pk in the same table; a null ranking or an
     * empty pk saves nothing.
     */
    public void saveUnitRanking(String unitPk, UnitKeyRankingBean ranking) {
        if(ranking != null && ! CommonUtil.isEmpty(unitPk)) {
            Table_ranking previousRanking = (Table_ranking) withArgs("pk=?", unitPk).first();
            Table_ranking table_ranking = new Table_ranking();
            table_ranking.setPk(unitPk);
            table_ranking.setRownum(ranking.getRownum());
            if(previousRanking != null) {
                table_ranking.setLastrownum(previousRanking.getRownum());
            }
            this.insertOrReplace(table_ranking);
        }
    }

    public Table_ranking findRanking(String pk) {
        // Returns null when no row has this pk.
        return (Table_ranking) withArgs("pk=?", pk).first();
    }
}
