/*
 * Used by QuestionStaticsBean to sort its records before grouping them; the untyped compare casts
 * both arguments to SimpleScoreQuestion, so any other element type throws ClassCastException.
 */
package com.talrivan.corefeature.education.handler.train;

import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;

import java.util.Comparator;

/**
 * Orders questions by creation time, newest first.
 */
class QuestionTimeComparator implements Comparator {

    QuestionTimeComparator(QuestionStaticsBean statics) {
        this.statics = statics;
    }

    @Override
    public int compare(Object o, Object o2) {
        return compare((SimpleScoreQuestion) o, (SimpleScoreQuestion) o2);
    }

    public int compare(SimpleScoreQuestion ss, SimpleScoreQuestion ss2) {
        Long ba = Long.valueOf(ss.getCreatetime());
        Long bb = Long.valueOf(ss2.getCreatetime());
        // Comparing the second to the first reverses the order: times 100 and 200 give a positive
        // result, so 200 sorts first.
        return bb.compareTo(ba);
    }

    final QuestionStaticsBean statics;
}
