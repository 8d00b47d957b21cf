/*
 * Callback action that, when executed, asks EducationClient to fetch the homework list with false,
 * the stored id and null. The id is fixed when the task is constructed, not when it runs.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.client.EducationClient;

class SyncStatusTask implements ActionListener {

    final TikuQuestionHelper owner;
    final long sessionId;

    SyncStatusTask(TikuQuestionHelper helper, long timestamp) {
        owner = helper;
        sessionId = timestamp;
    }

    @Override
    public void execute() {
        EducationClient.getInstance().fetchHomeworkList(false, sessionId, null);
    }
}
