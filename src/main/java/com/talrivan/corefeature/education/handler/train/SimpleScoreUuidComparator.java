/*
 * Orders simple scores by ascending uuid; TrainScoreManager passes it to
 * CollectionUtils.unionSorted when indexing scores by unit key.
 */
package com.talrivan.corefeature.education.handler.train;

import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;

import java.util.Comparator;

class SimpleScoreUuidComparator implements Comparator<SimpleScore> {

    SimpleScoreUuidComparator(TrainScoreManager myscoremanager) {
    }

    @Override
    public int compare(SimpleScore arg0, SimpleScore arg1) {
        return arg0.getUuid().compareTo(arg1.getUuid());
    }
}
