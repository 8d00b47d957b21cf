/*
 * Orders keyboard character codes by plain ascending integer value, for the sorted set that builds
 * the training keyboard.
 */
package com.talrivan.education.niuwa.function.english;

import java.util.Comparator;

class CharCodeComparator implements Comparator {
    final EnglishTrainActivity activity;
    CharCodeComparator(EnglishTrainActivity activity) {
        this.activity = activity;
    }
    @Override
    public int compare(Object o1, Object o2) {
        // The Comparator is raw, so any argument that is not an Integer fails with a
        // ClassCastException.
        return compareChars((Integer) o1, (Integer) o2);
    }

    public int compareChars(Integer o1, Integer o2) {
        return o1.compareTo(o2);
    }

}
