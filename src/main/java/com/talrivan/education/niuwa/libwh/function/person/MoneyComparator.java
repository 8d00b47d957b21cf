/*
 * Comparator that orders friend records by descending money; FriendListFragment uses it for sort
 * type 3.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;

import java.util.Comparator;

class MoneyComparator implements Comparator{

    final FriendListFragment owner;

    MoneyComparator(FriendListFragment owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareMoney((Table_userinfo) o1, (Table_userinfo) o2);
    }

    public int compareMoney(Table_userinfo lhs, Table_userinfo rhs) {
        // The larger value comes first: 100 against 40 gives -1, and equal values give 0.
        return lhs.getMoney() > rhs.getMoney() ? -1 : (lhs.getMoney() == rhs.getMoney() ? 0 : 1);
    }

}
