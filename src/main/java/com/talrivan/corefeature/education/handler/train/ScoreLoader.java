/*
 * Adapts the math score storage to the Transformer that TrainScoreManager.loadHistory receives
 * during reload. Each call turns an Integer row index into the list from listPage, asking for 1000
 * rows starting at that index.
 */
package com.talrivan.corefeature.education.handler.train;

import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.List;

class ScoreLoader implements Transformer {
    final TrainStaticsManager manager;

    ScoreLoader(TrainStaticsManager manager) {
        this.manager = manager;
    }

    @Override
    public Object execute(Object value) {
        return loadScores((Integer) value);
    }

    public List<Table_math_score> loadScores(Integer rowIndex) {
        return StorageManager.getInstance().getMathStorage().listPage(rowIndex.intValue(), 1000);
    }
}
