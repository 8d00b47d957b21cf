/*
 * Row model for a per-user table named Table_invite_chance_use_ plus a uid, with one read-only
 * uuid text column. The no-argument constructor leaves mUid null, which gives the name
 * Table_invite_chance_use_null, and tableNamePattern returns null rather than a pattern.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.util.regex.Pattern;

public class Table_invite_chance_use extends DBModel {


    @ColumnInfo(readOnly = true, comment = "text")
    String uuid;

    @ColumnInfo(ignored = true)
    String mUid = null;

    @Override
    public String tableName(){

        return "Table_invite_chance_use_" + mUid;

    }

    @Override
    public Pattern tableNamePattern() {
        return null;
    }

    public Table_invite_chance_use(){

    }

    public Table_invite_chance_use(String uid){
        this.mUid = uid;
    }


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
