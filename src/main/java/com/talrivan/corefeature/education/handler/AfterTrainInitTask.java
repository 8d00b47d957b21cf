/*
 * Runnable that DelayedStatsWriter.scheduleAfterTrainInit posts once TrainStaticsManager reports
 * loaded. When it fires, it logs its key, drops its own entry from the owner's pendingTasks and
 * runs the callback, if any.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.ActionListener;

class AfterTrainInitTask implements Runnable {
    final DelayedStatsWriter owner;
    final String identifier;
    final ActionListener callback;

    AfterTrainInitTask(DelayedStatsWriter delayedStatsWriter, String identifier, ActionListener callback) {
        this.owner = delayedStatsWriter;
        this.identifier = identifier;
        this.callback = callback;
    }

    @Override
    public void run() {
        System.out.println("dana executeAfter train init, key=" + identifier);

        // Removing the entry first means a schedule call made from inside the callback finds no
        // stale task to cancel under this identifier.
        owner.pendingTasks.remove(identifier);

        if (callback != null) {
            callback.execute();
        }
    }
}
