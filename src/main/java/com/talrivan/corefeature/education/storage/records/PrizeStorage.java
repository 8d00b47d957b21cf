/*
 * Records a user's prizes keyed by pk with an amount and time, and answers whether a pk already
 * has one.
 */
package com.talrivan.corefeature.education.storage.records;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.talrivan.corefeature.education.datamodel.database.Table_prize;

public class PrizeStorage extends DBModelStorage<Table_prize> {

    public PrizeStorage(SqlDatabase db, String userId) {
        super(db, new Table_prize(userId));
    }

    public void savePrize(String pk, long money) {
        Table_prize prize = new Table_prize();
        prize.setPk(pk);
        prize.setMoney(money);
        prize.setCreatetime(System.currentTimeMillis());
        // insertOrReplace means saving the same pk again overwrites the money and sets createtime
        // to now.
        this.insertOrReplace(prize);
    }

    public boolean hasPrize(String pk) {
        Table_prize prize = (Table_prize)withArgs("pk=?", pk).first();
        // Only the presence of a row counts; a stored amount of 0 still returns true.
        return prize != null;
    }
}
