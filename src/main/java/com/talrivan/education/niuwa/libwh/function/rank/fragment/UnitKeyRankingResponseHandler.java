/*
 * Handles the unit-key ranking reply for UnitKeyRankingFragment. On success it clears the adapter,
 * adds the user's rank with the total count, appends rows using the fragment's showType, and
 * redraws. On failure it shows the error.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class UnitKeyRankingResponseHandler implements ResponseListener {
    private final UnitKeyRankingFragment fragment;

    UnitKeyRankingResponseHandler(UnitKeyRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(ResponseData response) {
        // This runs before the success check, so the refresh animation ends on failure too.
        fragment.refreshLayout.refreshComplete();
        if (response.isOperationSuccessful()) {
            // The cast relies on fetchQuestionList answering with a GetUnitKeyRankingResponseData.
            EducationResponse.GetUnitKeyRankingResponseData res = (EducationResponse.GetUnitKeyRankingResponseData) response;

            fragment.adapter.refresh();

            fragment.adapter.addMyUnitKeyRank(res.getBody().getMyRank(), res.getBody().getTotalCount());

            fragment.adapter.addUnitKeyRankings(res.getBody().getRanking(), fragment.showType);

            fragment.adapter.notifyDataSetChanged();
        } else {
            ErrorDisplayUtils.showError(response);
        }
    }
}
