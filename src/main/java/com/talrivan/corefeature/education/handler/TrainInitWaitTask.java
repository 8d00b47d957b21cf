/*
 * Placeholder task posted while training statistics are still loading. Each run re-enters
 * scheduleAfterTrainInit with the original delay and callback.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.ActionListener;

class TrainInitWaitTask implements Runnable {
    final DelayedStatsWriter owner ;
    final String identifier;
    final long delayMs;
    final ActionListener callback;

    TrainInitWaitTask(DelayedStatsWriter delayedStatsWriter, String identifier, long delayMs, ActionListener callback) {
        this.owner = delayedStatsWriter;
        this.identifier = identifier;
        this.delayMs = delayMs;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The call either posts another one-second wait or, once the data is loaded, posts the
        // real AfterTrainInitTask under the same identifier.
        owner.scheduleAfterTrainInit(identifier, delayMs, callback);
    }
}
