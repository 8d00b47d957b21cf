/*
 * Sorts Table_dict_books rows by comparing their course field, read directly, with compareTo.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;

import java.util.Comparator;

 class DictBookCourseComparator implements Comparator {

    final  EducationDataQuery owner;

    DictBookCourseComparator(EducationDataQuery owner) {
        super();
        this.owner = owner;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments must be Table_dict_books; anything else throws ClassCastException in the
        // casts.
        return this.compareByCourse((Table_dict_books) lhs, (Table_dict_books) rhs);
    }

    public int compareByCourse(Table_dict_books lhs, Table_dict_books rhs) {
        return lhs.course.compareTo(rhs.course);
    }
}
