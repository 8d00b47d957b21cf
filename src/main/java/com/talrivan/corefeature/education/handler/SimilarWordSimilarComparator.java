/*
 * Sorts SimilarWord entries by getSimilar() in descending order, so entries with larger values
 * come first.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.bean.SimilarWord;

import java.util.Comparator;

 class SimilarWordSimilarComparator implements Comparator {
    final  EducationDataQuery owner;
    SimilarWordSimilarComparator(EducationDataQuery owner) {
        super();
        this.owner = owner;
    }
    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareBySimilarDescending((SimilarWord) lhs, (SimilarWord) rhs);
    }
    public int compareBySimilarDescending(SimilarWord lhs, SimilarWord rhs) {
        // The arguments are swapped to reverse the order. For lhs 9 and rhs 5, 5 compared to 9 is
        // negative, so 9 sorts first.
        return  rhs.getSimilar().compareTo(lhs.getSimilar());
    }
}
