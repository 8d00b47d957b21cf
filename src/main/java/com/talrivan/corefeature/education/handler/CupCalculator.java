/*
 * Singleton that derives a cup count from a score.
 */
package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.datamodel.bean.Score;

public class CupCalculator {
    static final CupCalculator INSTANCE = new CupCalculator();

    public static CupCalculator getInstance() {
        return INSTANCE;
    }

    public int calculateCupCount(Score score) {
        // The score object computes cups from its own score value.
        return score.getCups(score.getScore());
    }
}
