/*
 * Sorts Table_chinese_book rows by comparing their getCourse() values with compareTo, so books
 * with equal course values end up next to each other.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;

import java.util.Comparator;

 class ChineseBookCourseComparator implements Comparator {

    final  EducationDataQuery owner;

    ChineseBookCourseComparator(EducationDataQuery owner) {
        super();
        this.owner = owner;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments are cast to Table_chinese_book, so any other object type throws
        // ClassCastException.
        return this.compareByCourse((Table_chinese_book) lhs, (Table_chinese_book) rhs);
    }

    public int compareByCourse(Table_chinese_book lhs, Table_chinese_book rhs) {
        return lhs.getCourse().compareTo(rhs.getCourse());
    }
}
