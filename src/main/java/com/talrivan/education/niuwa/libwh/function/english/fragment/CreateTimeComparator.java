/*
 * Sorts TikuReadBean records newest first by creation time; the raw compare casts both arguments,
 * so any other element type throws ClassCastException.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;

import java.util.Comparator;

class CreateTimeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareByCreateTime((TikuReadBean)o1, (TikuReadBean)o2);
    }


    final ReadHistoryFragment owner;

    CreateTimeComparator(ReadHistoryFragment owner) {
        this.owner = owner;
    }

    // newest first
    public int compareByCreateTime( TikuReadBean o1, TikuReadBean o2) {
        // Comparing o2 to o1 reverses the order, so a createtime of 200 sorts before 100.
        return Long.valueOf(o2.getCreatetime()).compareTo(Long.valueOf(o1.getCreatetime()));
    }
}
