package com.talrivan.education.niuwa.libwh.function.english.row;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;

import java.util.Comparator;

/**
 * Compares books by their grade parsed as an integer.
 */
class GradeComparator implements Comparator {
    final DictBookGroupRow owner;

    GradeComparator(DictBookGroupRow dictBookGroupRow) {
        this.owner = dictBookGroupRow;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareGrades((Table_dict_books) first, (Table_dict_books) second);
    }

    // Books with a grade that is not a number sort last.
    public int compareGrades(Table_dict_books left, Table_dict_books right) {
        // A grade that does not parse counts as 999. For example, "3" against a non-numeric grade
        // compares 3 to 999, so the numeric one comes first.
        return Integer.valueOf(CommonUtil.parseIntOrDefault(left.getGrade(), 999)).compareTo(Integer.valueOf(CommonUtil.parseIntOrDefault(right.getGrade(), 999)));
    }
}
