package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Table_math_tiku_book extends DBModel implements Serializable {

    @Override
    public String tableName() {
        return "math_tiku_book";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("math_tiku_book");
    }
}
