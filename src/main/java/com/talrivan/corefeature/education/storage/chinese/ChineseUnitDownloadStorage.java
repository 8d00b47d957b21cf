/*
 * Records that a Chinese unit was downloaded as one row keyed by its course, bookid and unitid,
 * then fires the unit-download reload event.
 */
package com.talrivan.corefeature.education.storage.chinese;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit_download;
import com.talrivan.corefeature.education.event.EventHub;

public class ChineseUnitDownloadStorage extends DBModelStorage<Table_chinese_unit_download> {

    public ChineseUnitDownloadStorage(SqlDatabase mDb) {
        super(mDb,new Table_chinese_unit_download());
    }


    public boolean saveDownload(Table_chinese_unit unit){
        // The parts are joined with no separator, for example course "yw", bookid 3, unitid "u1"
        // gives "yw3u1".
        String key=unit.getCourse()+unit.getBookid()+unit.getUnitid();
        // insertOrReplace lets a new download of the same unit overwrite the stored unit_edition.
        boolean result=insertOrReplace(new Table_chinese_unit_download(key,unit.getCourse(),unit.getBookid(),unit.getUnitid(),unit.getUnit_edition()));
        EventHub.getInstance().onChineseUnitDownloadReload();
        return result;
    }

}
