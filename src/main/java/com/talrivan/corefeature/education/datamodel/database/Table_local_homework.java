/*
 * Row model for a per-user table named table_local_homework_ plus a uid, storing one json text for
 * each read-only morning value; the pattern's group captures the uid suffix.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.util.regex.Pattern;

public class Table_local_homework extends DBModel{

    public Table_local_homework(){

    }

    public Table_local_homework(String uid){
        this.uid = uid;
    }

    /**
     * This constructor fills the row data but leaves uid null, so tableName() on such an instance
     * ends in null.
     */
    public Table_local_homework(long morning ,String json){
        this.morning = morning;
        this.json = json;
    }

    @ColumnInfo(readOnly = true)
    long morning;

    @ColumnInfo(comment = "text")
    String json;

    @ColumnInfo(ignored = true)
    String uid;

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

    @Override
    public String tableName(){
        return "table_local_homework_" + uid;
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("table_local_homework_(\\S*)");
    }
}
