/*
 * Orders Integer values by their natural order; buildKeyboardChars gives it to a TreeSet so that
 * key codes stay distinct and ascending.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import java.util.Comparator;

class IntegerComparator implements Comparator<Integer> {
    final EnglishMultiFillTrainFragment fragment;

    IntegerComparator(EnglishMultiFillTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Integer o1, Integer o2) {
        return o1.compareTo(o2);
    }
}
