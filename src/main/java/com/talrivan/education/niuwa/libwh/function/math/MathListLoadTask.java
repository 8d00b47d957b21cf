/*
 * Action that builds list data through the activity's handler, then posts it for display.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;

class MathListLoadTask implements ActionListener {
    final MathListActivity activity;

    MathListLoadTask(MathListActivity mathListActivity) {
        this.activity = mathListActivity;
    }

    @Override // com.lorvavik.util.ActionListener
    public void execute() {
        // The arguments are evaluated before post, so buildFromIds runs on the thread calling
        // execute; only the adapter update is posted.
        DispatchFacade.post(new MathListPopulateTask(this, this.activity.handler.buildFromIds(new int[]{1}, 0, 1, false)));
    }
}
