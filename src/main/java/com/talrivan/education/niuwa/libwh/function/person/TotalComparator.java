/*
 * Comparator that orders friend records by descending total; FriendListFragment uses it for sort
 * type 2.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;

import java.util.Comparator;

class TotalComparator implements Comparator{

    final FriendListFragment owner;

    TotalComparator(FriendListFragment owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTotal((Table_userinfo) o1, (Table_userinfo) o2);
    }

    public int compareTotal(Table_userinfo lhs, Table_userinfo rhs) {
        // The higher total comes first: 80 against 120 gives 1, and equal totals give 0.
        return lhs.getTotal() > rhs.getTotal() ? -1 : (lhs.getTotal() == rhs.getTotal() ? 0 : 1);
    }

}
