/*
 * Handles the cup ranking reply for CupRankingFragment. On success it rebuilds the adapter's rows
 * (the user's rank with the total count and type, an optional divider, then the ranking) and
 * redraws. On failure it shows the error.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class CupRankingResponseHandler implements ResponseListener {
    private final CupRankingFragment fragment;

    CupRankingResponseHandler(CupRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(ResponseData response) {
        // This runs first, so the refresh animation ends whatever the outcome.
        fragment.refreshLayout.refreshComplete();
        if (response.isOperationSuccessful()) {
            EducationResponse.GetCupRankingResponseData res = (EducationResponse.GetCupRankingResponseData) response;

            // A successful reply with no body or no ranking list returns here. The animation has
            // already stopped, and the previous rows stay on screen.
            if (res.getBody() == null || res.getBody().getRanking() == null) {
                return;
            }

            fragment.adapter.refresh();

            fragment.adapter.addMyRank(res.getBody().getMyRank(), res.getBody().getTotalCount(), fragment.type);

            // The divider is added only for a nonzero type. With type 0, the ranking rows follow
            // the user's rank directly.
            if (fragment.type != 0) {
                fragment.adapter.addDivider();
            }

            fragment.adapter.addRankings(res.getBody().getRanking());

            fragment.adapter.notifyDataSetChanged();
        } else {
            ErrorDisplayUtils.showError(response);
        }
    }
}
