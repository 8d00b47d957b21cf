/*
 * Orders two ChineseWord values by their getN values alone, using compareTo. onSave uses it to
 * decide whether the edited list matches the defaults. Passing any other type throws a
 * ClassCastException.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;

import java.util.Comparator;

class WordComparator implements Comparator<Object> {
    final ChineseCustomListenEditFragment fragment;

    WordComparator(ChineseCustomListenEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        ChineseWord left = (ChineseWord) o1;
        ChineseWord right = (ChineseWord) o2;
        return left.getN().compareTo(right.getN());
    }
}
