/*
 * A response listener for ReloadTask's user-profile fetch. It reloads the train state through
 * HomeworkPlanManager without looking at the response or checking whether it succeeded.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class ReloadCallback implements ResponseListener {
    final ReloadTask task;

    ReloadCallback(ReloadTask task) {
        this.task = task;
    }

    @Override
    public void handleResponse(ResponseData response) {
        HomeworkPlanManager.getInstance().reloadTrainState();
    }
}
