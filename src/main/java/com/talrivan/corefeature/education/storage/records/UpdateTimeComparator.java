/*
 * Sorts Table_user_recite records newest first by updatetime plus orderPlus(). Comparing plus2
 * against plus1 reverses the natural order, so a sum of 500 comes before 300; UserReciteStore
 * applies it after merging lists.
 */
package com.talrivan.corefeature.education.storage.records;

import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;

import java.util.Comparator;

class UpdateTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareByUpdateTime((Table_user_recite) o1, (Table_user_recite) o2);
    }

    public int compareByUpdateTime(Table_user_recite record1, Table_user_recite record2) {
        final Long plus1 = record1.getUpdatetime() + record1.orderPlus();
        final Long plus2 = record2.getUpdatetime() + record2.orderPlus();
        return plus2.compareTo(plus1);
    }

}
