/*
 * Callback action that, when executed, calls markReady on the PlanScoreHelper singleton. It keeps
 * a reference to the TikuQuestionHelper that built it.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.ActionListener;

class SyncFlushTask implements ActionListener {

    final TikuQuestionHelper owner;

    SyncFlushTask(TikuQuestionHelper helper) {
        owner = helper;
    }

    @Override
    public void execute() {
        PlanScoreHelper.getInstance().markReady();
    }
}
