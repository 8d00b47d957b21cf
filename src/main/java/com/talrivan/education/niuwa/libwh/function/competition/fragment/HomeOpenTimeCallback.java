/*
 * Response handler for the settings fetch from HomeCompetitionFragment.onVisible; a successful
 * response stamps the shared lastRefreshTime, which starts the wait before the next fetch.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.education.niuwa.libwh.function.competition.HomeCompetitionMainActivity;

class HomeOpenTimeCallback implements ResponseListener {

    final HomeCompetitionFragment fragment;

    HomeOpenTimeCallback(HomeCompetitionFragment frg) {
        fragment = frg;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful() == true) {
            // A failed response leaves the old time in place, so the next visit fetches again.
            HomeCompetitionMainActivity.lastRefreshTime = System.currentTimeMillis();
        }
    }
}
