/*
 * Response handler for the profile fetch started in HomeCompetitionFragment.onVisible; it clears
 * the shared needRefresh flag after a successful response so later visits skip the fetch.
 */
package com.talrivan.education.niuwa.libwh.function.competition.fragment;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.education.niuwa.libwh.function.competition.HomeCompetitionMainActivity;

class HomeOpenStatusCallback implements ResponseListener {

    final HomeCompetitionFragment fragment;

    HomeOpenStatusCallback(HomeCompetitionFragment frg) {
        fragment = frg;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful() == true) {
            // On failure the flag stays set, so the next onVisible requests again.
            HomeCompetitionMainActivity.needRefresh = false;
        }
    }
}
