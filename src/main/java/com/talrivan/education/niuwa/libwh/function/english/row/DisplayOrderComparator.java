package com.talrivan.education.niuwa.libwh.function.english.row;

import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;

import java.util.Comparator;

class DisplayOrderComparator implements Comparator {
    final DictBookGroupRow owner;

    DisplayOrderComparator(DictBookGroupRow dictBookGroupRow) {
        this.owner = dictBookGroupRow;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareDisplayOrder((Table_dict_books) first, (Table_dict_books) second);
    }

    public int compareDisplayOrder(Table_dict_books left, Table_dict_books right) {
        // Books are compared by display order in ascending numeric order.
        return Integer.valueOf(left.getDisplayOrder()).compareTo(Integer.valueOf(right.getDisplayOrder()));
    }
}
