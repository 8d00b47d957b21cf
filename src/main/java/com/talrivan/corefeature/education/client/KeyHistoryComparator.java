/*
 * Orders KeyHistoryBean entries newest first by createtime. UserDataManager.getKeyHistory sorts
 * its list with it in place, so the most recently created or refreshed key comes first.
 */
package com.talrivan.corefeature.education.client;

import com.talrivan.corefeature.education.datamodel.bean.KeyHistoryBean;

import java.util.Comparator;

class KeyHistoryComparator implements Comparator {
    final UserDataManager manager;

    KeyHistoryComparator(UserDataManager userDataManager)
    {
        manager = userDataManager;
    }

    public int compare(Object spot0, Object spot1)
    {
        // Casts both arguments, so a list holding any other type throws ClassCastException while
        // it is being sorted.
        return compareByCreatetime((KeyHistoryBean)spot0, (KeyHistoryBean)spot1);
    }

    public int compareByCreatetime(KeyHistoryBean keyHistoryBean0, KeyHistoryBean keyHistoryBean1){
        // Comparing the second bean's time to the first reverses natural order: times 100 and 200
        // put 200 first.
        return Long.valueOf(keyHistoryBean1.getCreatetime()).compareTo(keyHistoryBean0.getCreatetime());
    }
}
