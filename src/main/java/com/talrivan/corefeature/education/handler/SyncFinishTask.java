/*
 * Posted by SyncTask once importWords returns. It sends a final 100-percent completion message
 * under the same owner and token, then runs the finish callback with true if one was given.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;

class SyncFinishTask implements Runnable {

    final SyncTask task;

    SyncFinishTask(SyncTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ClientContext.getInstance().getClock().sendMessage(task.task_owner, task.progressToken, 100, "操作完毕！", true);
        if (task.finishSyncReaction != null) {
            task.finishSyncReaction.execute(true);
        }
    }
}
