/*
 * Response listener that ignores the response data and calls the activity's refreshIfStale
 * whenever any response arrives.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class BankRefreshListener implements ResponseListener {

    final QuestionBankSelectActivity activity;

    BankRefreshListener(QuestionBankSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        this.activity.refreshIfStale();
    }
}
