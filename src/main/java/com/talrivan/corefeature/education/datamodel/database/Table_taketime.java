/*
 * Maps one row of the taketime table, a kind key with the running total of time taken and the
 * number of answers in that total.
 */
package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * The time all users took on one kind of question (key) and how many answers it sums up.
 */
public class Table_taketime extends DBModel implements Serializable {

    @ColumnInfo(comment = "varchar", readOnly = true)
    String key;
    /**
     * This is a sum, not an average, and the class never divides, so a caller working out taketime
     * / count gets, for example, 9000 / 3 = 3000 and must handle a count of 0 itself.
     */
    long taketime;
    int count;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTaketime() {
        return taketime;
    }

    public void setTaketime(long taketime) {
        this.taketime = taketime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String tableName() {
        return "taketime";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("taketime");
    }
}
