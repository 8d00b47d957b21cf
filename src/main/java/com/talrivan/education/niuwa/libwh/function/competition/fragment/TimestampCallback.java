/*
 * Response callback that stamps the main competition activity's static lastRefreshTime with the
 * current wall-clock milliseconds, but only on a successful response, so a failed request leaves
 * the previous timestamp in place.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.education.niuwa.libwh.function.competition.HomeCompetitionMainActivity;

class TimestampCallback implements ResponseListener {
    final PoetryCompetitionFragment fragment;

    TimestampCallback(PoetryCompetitionFragment poetryFragment) {
        this.fragment = poetryFragment;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful()) {
            HomeCompetitionMainActivity.lastRefreshTime = System.currentTimeMillis();
        }
    }
}
