/*
 * Sorts Table_dict_books rows in ascending display order.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;

import java.util.Comparator;

 class DictBookDisplayOrderComparator implements Comparator {

    final  EducationDataQuery owner;

    DictBookDisplayOrderComparator(EducationDataQuery owner) {
        super();
        this.owner = owner;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareByDisplayOrder((Table_dict_books) lhs, (Table_dict_books) rhs);
    }

    public int compareByDisplayOrder(Table_dict_books lhs, Table_dict_books rhs) {
        // Boxing to Integer and using compareTo gives the sign without subtracting the two ints,
        // so orders at the extremes cannot overflow. Equal orders return 0.
        return Integer.valueOf(lhs.getDisplayOrder()).compareTo(rhs.getDisplayOrder());
    }
}
