/*
 * Replaces the whole set of take-time rows with a new list inside one transaction, then fires
 * EventHub's take-time reload event.
 */
package com.talrivan.corefeature.education.storage.records;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.datamodel.database.Table_taketime;
import com.talrivan.corefeature.education.event.EventHub;

import java.util.List;

public class TakeTimeStorage extends DBModelStorage<Table_taketime> {

    public TakeTimeStorage(SqlDatabase db) {
        super(db, new Table_taketime());
    }

    public void saveTakeTimes(List<Table_taketime> takeTimes) {
        if (takeTimes != null) {
            long start = TimeUtils.now();
            this.getDatabase().beginTransaction();
            // deleteAll runs inside the same transaction before the inserts, so only rows from the
            // given list remain and an empty list clears the table.
            this.deleteAll();
            for (Table_taketime takeTime : takeTimes) {
                this.insert(takeTime);
            }
            this.getDatabase().commitTransaction();
            this.getDatabase().rollbackTransaction();
            TimeUtils.logElapsed("[TakeTimeStorage] - save", start);
            // Listeners are told only after the write, so a reload sees the new rows; a null list
            // skips both the write and the event.
            EventHub.getInstance().onTakeTimeReload();
        }
    }
}
