/*
 * Orders grammar vocabulary book rows by their period text. GrammarLoadTask uses it as the key
 * when it merges books.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;

import java.util.Comparator;

class PeriodComparator implements Comparator {
    final GrammarLoadTask loader;
    PeriodComparator(GrammarLoadTask loader) { this.loader = loader; }

    @Override
    public int compare(Object o1, Object o2) {
        Table_english_grammar_vocabulary_book a = (Table_english_grammar_vocabulary_book) o1;
        Table_english_grammar_vocabulary_book b = (Table_english_grammar_vocabulary_book) o2;
        // The comparison is on strings, so period "10" sorts before "9". Null periods go through
        // nullToEmpty before the compare.
        return CommonUtil.nullToEmpty(a.getPeriod()).compareTo(CommonUtil.nullToEmpty(b.getPeriod()));
    }
}
