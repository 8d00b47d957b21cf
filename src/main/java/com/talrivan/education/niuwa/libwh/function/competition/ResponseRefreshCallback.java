/*
 * Response handler that clears the static HomeCompetitionMainActivity.needRefresh flag only when
 * the response reports success; a failed response leaves the flag as it was.
 */
package com.talrivan.education.niuwa.libwh.function.competition;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class ResponseRefreshCallback implements ResponseListener {

    final CompetitionActivity activity;

    ResponseRefreshCallback(CompetitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful()) {
            HomeCompetitionMainActivity.needRefresh = false;
        }
    }
}
