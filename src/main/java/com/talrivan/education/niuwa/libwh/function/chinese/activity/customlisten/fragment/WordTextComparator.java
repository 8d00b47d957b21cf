/*
 * Comparator over Object that treats both arguments as ChineseWord and orders them by the
 * compareTo of their getN values, ignoring every other field.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;

import java.util.Comparator;

/**
 * Orders words by the text from getN alone, so two words with the same text count as equal in the
 * list comparison.
 */
class WordTextComparator implements Comparator<Object> {
    final NewChineseCustomListenFragment fragment;

    WordTextComparator(NewChineseCustomListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be ChineseWord objects, or the casts throw ClassCastException.
        ChineseWord first = (ChineseWord) o1;
        ChineseWord second = (ChineseWord) o2;
        // A null getN on the first word throws NullPointerException here.
        return first.getN().compareTo(second.getN());
    }
}
