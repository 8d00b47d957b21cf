/*
 * Delayed Runnable posted by DelayedStatsWriter.schedule. On firing, it clears its identifier from
 * the owner's pendingTasks and then runs the callback if one was given.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.ActionListener;

class ScheduledTask implements Runnable {
    final DelayedStatsWriter owner;
    final String identifier;
    final ActionListener callback;

    ScheduledTask(DelayedStatsWriter owner, String identifier, ActionListener callback) {
        this.owner = owner;
        this.identifier = identifier;
        this.callback = callback;
    }

    @Override
    public void run() {

        // Clearing the entry first lets the callback schedule the same identifier again without
        // cancelling itself.
        owner.pendingTasks.remove(identifier);

        if (callback != null) {
            callback.execute();
        }
    }
}
