/*
 * Action dispatched by TrainScoreManager after exam flags are written, asking the
 * TrainStaticsManager singleton to refresh each unit key in the set.
 */
package com.talrivan.corefeature.education.handler.train;

import com.lorvavik.util.ActionListener;

import java.util.Set;

class TrainCacheRefreshTask implements ActionListener {
    private final Set unitKeys;

    TrainCacheRefreshTask(TrainScoreManager myscoremanager, Set unitKeys) {
        this.unitKeys = unitKeys;
    }

    @Override
    public void execute() {
        for (Object unitKeyObj : unitKeys) {
            // The raw set is cast element by element, so every entry must be a String.
            String unitKey = (String) unitKeyObj;
            TrainStaticsManager.getInstance().refreshBean(unitKey);
        }
    }
}
