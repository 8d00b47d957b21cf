/*
 * Sorts Table_dict_books rows in ascending getDisplayOrder() order, the same key and direction as
 * DictBookDisplayOrderComparator, with no extra adjustment.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;

import java.util.Comparator;

 class DictBookOrderComparator implements Comparator {

    final  EducationDataQuery owner;

    DictBookOrderComparator(EducationDataQuery owner) {
        super();
        this.owner = owner;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareByDisplayOrder((Table_dict_books) lhs, (Table_dict_books) rhs);
    }

    public int compareByDisplayOrder(Table_dict_books lhs, Table_dict_books rhs) {
        // For display orders 3 and 7, Integer.compareTo returns a negative value, so the book with
        // order 3 is placed first.
        return Integer.valueOf(lhs.getDisplayOrder()).compareTo(rhs.getDisplayOrder());
    }
}
