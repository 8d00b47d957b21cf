/*
 * Orders grammar vocabulary book rows by numeric periodOrder, ascending. GrammarLoadTask applies
 * it to the merged list after unionSorted.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;

import java.util.Comparator;

class SortedPeriodOrderComparator implements Comparator {
    final GrammarLoadTask loader;
    SortedPeriodOrderComparator(GrammarLoadTask loader) { this.loader = loader; }

    @Override
    public int compare(Object o1, Object o2) {
        Table_english_grammar_vocabulary_book a = (Table_english_grammar_vocabulary_book) o1;
        Table_english_grammar_vocabulary_book b = (Table_english_grammar_vocabulary_book) o2;
        // Uses the same key as PeriodOrderComparator. The merged list, built with the
        // period-string comparison, is put back into numeric order, for example 2 before 10.
        return Integer.valueOf(a.getPeriodOrder()).compareTo(Integer.valueOf(b.getPeriodOrder()));
    }
}
