package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;

import java.util.List;

/**
 * Background job that ReciteManager.executeWithProgress hands to DispatchFacade.dispatch. It holds
 * the owner, progress token, selected words and finish callback, which SyncFinishTask reads later.
 */
class SyncTask implements ActionListener {

    final ReciteManager outer;
    final Object task_owner;
    final Object progressToken;
    final List dicts;
    final Callback finishSyncReaction;

    SyncTask(ReciteManager reciteManager, Object task_owner, Object progressToken, List dicts, Callback finishSyncReaction) {
        this.outer = reciteManager;
        this.task_owner = task_owner;
        this.progressToken = progressToken;
        this.dicts = dicts;
        this.finishSyncReaction = finishSyncReaction;
    }

    /**
     * importWords posts an ImportProgressTask for each word before this method posts
     * SyncFinishTask, so the finish message is posted after every progress message.
     */
    @Override
    public void execute() {
        outer.importWords(task_owner, progressToken, dicts);
        DispatchFacade.post(new SyncFinishTask(this));
    }
}
