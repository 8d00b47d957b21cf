package com.talrivan.corefeature.education.datamodel.database;

import com.lorvavik.annotation.ColumnInfo;
import com.lorvavik.datamodel.dbmodel.DBModel;

import java.io.Serializable;
import java.util.regex.Pattern;

public class Table_english_grammar_vocabulary_book extends DBModel implements Serializable {

    @Override
    public String tableName() {
        return "english_grammar_vocabulary_book";
    }

    @Override
    public Pattern tableNamePattern() {
        return Pattern.compile("english_grammar_vocabulary_book");
    }
}
