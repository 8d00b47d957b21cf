/*
 * Wraps a list of Table_english_grammar_vocabulary_unit rows behind a getter and setter; the list
 * is stored by reference and stays null until setList is called.
 */
package com.talrivan.corefeature.education.datamodel.response.body;

import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_unit;

import java.util.List;

public class GetEnglishGrammarCourseUnitsBody {
    List<Table_english_grammar_vocabulary_unit> list;

    public List<Table_english_grammar_vocabulary_unit> getList() {
        return list;
    }

    public void setList(List<Table_english_grammar_vocabulary_unit> list) {
        this.list = list;
    }
}
