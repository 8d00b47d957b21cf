package com.talrivan.corefeature.education.handler;

import com.talrivan.corefeature.education.client.EducationClient;

/**
 * Inner queue entry: removes the id from the delayed reports and requests the homework list for it.
 */
class RemoveAndCancelRunnable implements Runnable {
    final HomeworkPlanManager owner;
    final long id;

    RemoveAndCancelRunnable(HomeworkPlanManager owner, long id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void run() {
        // The id is removed before the fetch, so the delayed report is gone even if the fetch
        // fails.
        owner.delayedReports.remove(Long.valueOf(this.id));
        EducationClient.getInstance().fetchHomeworkList(false, this.id,
                null);
    }
}
