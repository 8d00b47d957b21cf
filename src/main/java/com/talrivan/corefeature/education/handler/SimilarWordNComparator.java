/*
 * Sorts SimilarWord entries in ascending order by comparing their getN() values with compareTo.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.bean.SimilarWord;

import java.util.Comparator;

 class SimilarWordNComparator implements Comparator {
    final  EducationDataQuery owner;
    SimilarWordNComparator(EducationDataQuery owner) {
        super();
        this.owner = owner;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments must be SimilarWord; ties return 0 and leave the relative order to the
        // sort that is used.
        return this.compareByN((SimilarWord) lhs, (SimilarWord) rhs);
    }
    public int compareByN(SimilarWord lhs, SimilarWord rhs) {
        return lhs.getN().compareTo(rhs.getN());
    }
}
