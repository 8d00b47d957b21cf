/*
 * Asks the wrong-list activity's pull-to-refresh frame to start refreshing by itself, with no pull
 * gesture, and is packaged as a task that can be posted.
 */
package com.draralia.module.common.activity;

class ListRefreshRunnable implements Runnable {
    final EducationWrongListActivity activity;

    ListRefreshRunnable(EducationWrongListActivity educationWrongListActivity) {
        activity = educationWrongListActivity;
    }

    @Override
    public void run() {
        activity.ptrLayout.autoRefresh();

    }
}
