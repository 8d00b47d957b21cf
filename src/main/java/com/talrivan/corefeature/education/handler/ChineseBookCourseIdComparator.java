/*
 * Sorts Table_chinese_book rows by one combined key per row, built with + from getCourse() and
 * getBookid().
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;

import java.util.Comparator;

 class ChineseBookCourseIdComparator implements Comparator {

    final  EducationDataQuery owner;

    ChineseBookCourseIdComparator(EducationDataQuery owner) {
        super();
        this.owner = owner;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareByCourseAndBookId((Table_chinese_book) lhs, (Table_chinese_book) rhs);
    }

    public int compareByCourseAndBookId(Table_chinese_book lhs, Table_chinese_book rhs) {
        // Each side's two values are combined with + before a single compareTo, so the order
        // follows that combined value and is not course first, then book id.
        return (lhs.getCourse() + lhs.getBookid()).compareTo(rhs.getCourse() + rhs.getBookid());
    }
}
