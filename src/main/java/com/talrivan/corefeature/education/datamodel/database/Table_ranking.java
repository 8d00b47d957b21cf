/*
 * Maps one row of a per-user ranking table holding a key pk with current and previous row numbers.
 * The uid given to the one-argument constructor is used only to form the table name; the empty
 * constructor leaves it null, so tableName then ends in "null".
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.util.regex.Pattern;

public class Table_ranking extends DBModel {

    @ColumnInfo(comment = "varchar(64)", readOnly = true)
    String pk;
    long rownum;
    long lastrownum;
    @ColumnInfo(ignored = true)
    String mUid = null;

    public Table_ranking(String uid) {
        this.mUid = uid;
    }

    @Override
    public String tableName() {
        // For uid "u1" the table is "Table_ranking_u1".
        return "Table_ranking_" + mUid;
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("Table_ranking_(\\S*)");
    }

    public Table_ranking() {
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public long getRownum() {
        return rownum;
    }

    public void setRownum(long rownum) {
        this.rownum = rownum;
    }

    public long getLastrownum() {
        return lastrownum;
    }

    public void setLastrownum(long lastrownum) {
        this.lastrownum = lastrownum;
    }
}
