/*
 * Comparator for KeyValueBean lists that orders entries by value, highest first, with null values
 * after all non-null ones.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.datamodel.bean.KeyValueBean;

import java.util.Comparator;

class KeyValueValueComparator implements Comparator {
    final PlanPermissionActivity activity;

    KeyValueValueComparator(PlanPermissionActivity base) {
        activity = base;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareValues((KeyValueBean)o1, (KeyValueBean)o2);
    }

    public int compareValues(KeyValueBean o1, KeyValueBean o2) {
        int rs = 0;
        if(o1.getValue() == null && o2.getValue() != null) {
            rs = 1;
        } else if(o1.getValue() != null && o2.getValue() == null) {
            rs = -1;
        } else if(o2.getValue() != null && o1.getValue() != null) {
            // The arguments are swapped to get descending order: values 3 and 7 give
            // 7.compareTo(3) > 0, so 7 sorts before 3. Two null values fall through every branch
            // and compare equal (0).
            rs = o2.getValue().compareTo(o1.getValue());
        }
        return rs;
    }
}
