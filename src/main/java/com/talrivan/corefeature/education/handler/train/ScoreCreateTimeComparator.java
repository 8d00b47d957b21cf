/*
 * Orders SimpleScore objects by ascending creation time, oldest first; the raw compare casts both
 * arguments, so any other element type throws ClassCastException.
 */
package com.talrivan.corefeature.education.handler.train;

import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;

import java.util.Comparator;

final class ScoreCreateTimeComparator implements Comparator {

    public int compareByCreateTime(SimpleScore o1, SimpleScore o2) {
        return Long.valueOf(o1.createtime()).compareTo(o2.createtime());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByCreateTime((SimpleScore) o1, (SimpleScore) o2);
    }
}
