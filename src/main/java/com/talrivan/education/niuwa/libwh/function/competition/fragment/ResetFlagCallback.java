/*
 * Response callback that clears the main competition activity's static needRefresh flag, but only
 * when the response reports success; a failed request leaves the flag as it was.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.education.niuwa.libwh.function.competition.HomeCompetitionMainActivity;

class ResetFlagCallback implements ResponseListener {
    final PoetryCompetitionFragment fragment;

    ResetFlagCallback(PoetryCompetitionFragment poetryFragment) {
        this.fragment = poetryFragment;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful()) {
            HomeCompetitionMainActivity.needRefresh = false;
        }
    }
}
