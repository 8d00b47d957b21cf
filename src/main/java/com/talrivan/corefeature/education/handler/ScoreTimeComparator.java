/*
 * Orders score questions newest creation time first, because the second argument's time is
 * compared with the first's. Equal times return 0, and the stored PlanScoreHelper is never
 * consulted.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScoreQuestion;

import java.util.Comparator;

class ScoreTimeComparator implements Comparator<SimpleScoreQuestion> {
    final PlanScoreHelper helper;

    ScoreTimeComparator(PlanScoreHelper planscorehelper) {
        helper = planscorehelper;
    }

    @Override
    public int compare(SimpleScoreQuestion simplescorequestion, SimpleScoreQuestion simplescorequestion1) {
        return Long.valueOf(simplescorequestion1.getCreatetime()).compareTo(Long.valueOf(simplescorequestion.getCreatetime()));
    }
}
