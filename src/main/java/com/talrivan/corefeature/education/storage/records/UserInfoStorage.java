/*
 * Caches user-info rows, saving a batch in one transaction and looking rows up by uid. After a
 * batch save it fires EventHub's user-info reload event so that listeners can read the new data.
 */
package com.talrivan.corefeature.education.storage.records;

import com.lorvavik.client.db.SqlDatabase;
import com.lorvavik.storage.db.DBModelStorage;
import com.lorvavik.util.TimeUtils;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.event.EventHub;

import java.util.List;

public class UserInfoStorage extends DBModelStorage<Table_userinfo> {

    public UserInfoStorage(SqlDatabase db) {
        super(db, new Table_userinfo());
    }

    public void saveUserInfos(List<Table_userinfo> userInfos) {
        if (userInfos != null) {
            long start = TimeUtils.now();
            this.getDatabase().beginTransaction();
            for (Table_userinfo userInfo : userInfos) {
                // createtime is set on each caller's object just before writing, so rows in one
                // batch can differ by a few milliseconds, and insertOrReplace overwrites any
                // existing row with the same key.
                userInfo.setCreatetime(System.currentTimeMillis());
                this.insertOrReplace(userInfo);
            }
            this.getDatabase().commitTransaction();
            this.getDatabase().rollbackTransaction();
            TimeUtils.logElapsed("[UserInfoStorage] - save", start);
            EventHub.getInstance().onUserInfoReload();
        }
    }

    public Table_userinfo findByUid(long uid) {
        // Returns null when no row has this uid.
        return (Table_userinfo)withArgs("uid=?", uid).first();
    }
}
