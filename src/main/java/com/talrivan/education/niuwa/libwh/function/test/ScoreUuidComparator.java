/*
 * Orders Score objects by comparing their uuid values with compareTo; the raw Comparator casts
 * both arguments, so a non-Score element throws ClassCastException.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import com.talrivan.corefeature.education.datamodel.bean.Score;

import java.util.Comparator;

class ScoreUuidComparator implements Comparator {
    final HistoryPlanActivity activity;

    ScoreUuidComparator(HistoryPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareByUuid((Score) obj, (Score) obj2);
    }
    
    public int compareByUuid(Score score, Score score2) {
        return score.getUuid().compareTo(score2.getUuid());
    }

}
