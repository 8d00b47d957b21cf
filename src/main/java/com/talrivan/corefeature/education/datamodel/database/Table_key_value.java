/*
 * Maps one row of the fixed key_value table, a varchar key with a text value; tableName and
 * tableNamePattern name that same single table, and the pattern is compiled afresh on each call
 * and matches only that exact name.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * A setting stored under its key.
 */
public class Table_key_value extends DBModel implements Serializable {

    @ColumnInfo(comment = "varchar", readOnly = true)
    String key;
    @ColumnInfo(comment = "text")
    String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String tableName() {
        return "key_value";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("key_value");
    }
}
