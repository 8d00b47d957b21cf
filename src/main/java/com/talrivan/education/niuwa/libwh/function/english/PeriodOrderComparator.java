/*
 * Orders grammar vocabulary book rows by numeric periodOrder, ascending. GrammarLoadTask uses it
 * to sort the copied list before the merge.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;

import java.util.Comparator;

class PeriodOrderComparator implements Comparator {
    final GrammarLoadTask loader;
    PeriodOrderComparator(GrammarLoadTask loader) { this.loader = loader; }

    @Override
    public int compare(Object o1, Object o2) {
        Table_english_grammar_vocabulary_book a = (Table_english_grammar_vocabulary_book) o1;
        Table_english_grammar_vocabulary_book b = (Table_english_grammar_vocabulary_book) o2;
        // The order is numeric, so periodOrder 2 comes before 10, unlike the string comparison in
        // PeriodComparator.
        return Integer.valueOf(a.getPeriodOrder()).compareTo(Integer.valueOf(b.getPeriodOrder()));
    }
}
