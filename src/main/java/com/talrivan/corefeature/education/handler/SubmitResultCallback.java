/*
 * The clock entry registered under key is removed before the outcome is examined, so it is cleared
 * on both success and failure. Success raises EventHub's report-success event; a failure is passed
 * back to the clock's own handleResponse.
 */
package com.talrivan.corefeature.education.handler;

import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.event.EventHub;

/**
 * Inner anonymous ResponseListener: marks the operation complete on the clock and
 * fires the continuation listener.
 */
class SubmitResultCallback implements ResponseListener {
    final HomeworkPlanManager owner;
    final Object key;
    final ActionListener callback;

    SubmitResultCallback(HomeworkPlanManager owner, Object key, ActionListener callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        ClientContext.getInstance().getClock().removeItem(this.key);
        if (responseData.isOperationSuccessful()) {
            EventHub.getInstance().onReportSuccess();
        } else {
            ClientContext.getInstance().getClock().handleResponse(responseData);
        }
        // The continuation runs after either outcome, and it may be null.
        if (this.callback != null) {
            this.callback.execute();
        }
    }
}
