/*
 * Maps one row of a per-user recite record table: a morning value marked read-only and the record
 * itself as JSON text. Only the one-argument constructor sets uid, which tableName appends after
 * "table_recite_record_". Rows built with (morning, json) need uid set from within the package
 * before they name a table.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.util.regex.Pattern;

public class Table_recite_record extends DBModel {

    @ColumnInfo(ignored = true)
    String uid;

    public Table_recite_record(String uid) {
        this.uid = uid;
    }

    public Table_recite_record(long morning, String json) {
        this.morning = morning;
        this.json = json;
    }

    public Table_recite_record() {
    }

    @Override
    public String tableName() {
        return "table_recite_record" + "_" + uid;
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("table_recite_record_(\\S*)");
    }
    @ColumnInfo(readOnly = true)
    long morning;
    @ColumnInfo(comment = "text")
    String json;

    public long getMorning() {
        return morning;
    }

    public void setMorning(long morning) {
        this.morning = morning;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
