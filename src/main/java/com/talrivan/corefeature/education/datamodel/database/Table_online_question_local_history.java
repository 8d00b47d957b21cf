/*
 * Maps one row of online_question_local_history, a readOnly varchar pk with the text saved under
 * it, and carries only those two values, leaving it to the code that uses the class to decide what
 * pk is built from and when rows are written or removed.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Text the user typed for an online question (a draft question or answer), stored under its pk.
 */
public class Table_online_question_local_history extends DBModel implements Serializable {

    @ColumnInfo(comment = "varchar", readOnly = true)
    String pk;
    @ColumnInfo(comment = "text")
    String text;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String tableName() {
        return "online_question_local_history";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("online_question_local_history");
    }
}
