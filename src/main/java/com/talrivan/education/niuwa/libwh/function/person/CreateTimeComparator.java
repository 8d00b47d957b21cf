/*
 * Comparator that orders friend records by ascending creation time, so older records come first;
 * FriendListFragment uses it for sort type 1.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;

import java.util.Comparator;

class CreateTimeComparator implements Comparator{

    final FriendListFragment owner;

    CreateTimeComparator(FriendListFragment owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareCreateTime((Table_userinfo) o1, (Table_userinfo) o2);
    }

    public int compareCreateTime(Table_userinfo lhs, Table_userinfo rhs) {
        // Compares rather than subtracting, so large values cannot overflow the int result; for
        // example, 5 against 9 gives -1.
        return lhs.getCreatetime() > rhs.getCreatetime() ? 1 : (lhs.getCreatetime() == rhs.getCreatetime() ? 0 : -1);
    }

}
