/*
 * Links one step of a sequential book download to the next: when a step reports true it asks
 * HomeworkPlanManager.downloadBooksInOrder to continue, carrying the same context, key list and
 * final callback along.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.Callback;

import java.util.List;

/**
 * Advances a sequential download chain: each success starts the next book key.
 */
class NextBookDownloadCallback implements Callback<Boolean> {

    final HomeworkPlanManager planManager;

    final Object context;

    final List bookKeys;

    /**
     * Position the chain has reached; the next step is started with this plus one.
     */
    final int index;

    final Callback callback;

    NextBookDownloadCallback(HomeworkPlanManager planManager, Object context, List bookKeys, int index, Callback callback) {
        this.planManager = planManager;
        this.context = context;
        this.bookKeys = bookKeys;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void execute(Boolean aBoolean) {
        // On false the chain stops here and the final callback is never reached through this path.
        if (aBoolean) {
            // The index moves by exactly one, so books are fetched strictly in list order.
            this.planManager.downloadBooksInOrder(this.context, this.bookKeys, this.index + 1, this.callback);
        }
    }
}
