/*
 * Sorts boxed Integer values in ascending order with Integer.compareTo.
 */
package com.talrivan.corefeature.education.handler;

import java.util.Comparator;

 class IntegerComparator implements Comparator {

    final  EducationDataQuery owner;

    IntegerComparator(EducationDataQuery owner) {
        super();
        this.owner = owner;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        // A null argument makes the compareTo call throw NullPointerException.
        return this.compareIntegers((Integer) lhs, (Integer) rhs);
    }

    public int compareIntegers(Integer lhs, Integer rhs) {
        return lhs.compareTo(rhs);
    }
}
