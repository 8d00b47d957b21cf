/*
 * Handles the book-key ranking reply for BookKeyCommonRankingFragment. On success it clears the
 * adapter, adds the user's own rank with the total count, appends the ranking rows, redraws, and
 * scrolls the list by one pixel. On failure it shows the error through ErrorDisplayUtils.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class BookKeyCommonResponseHandler implements ResponseListener {
    private final BookKeyCommonRankingFragment fragment;

    BookKeyCommonResponseHandler(BookKeyCommonRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(ResponseData response) {
        // This runs before the success check, so a failed request also ends the refresh animation.
        fragment.refreshLayout.refreshComplete();
        if (response.isOperationSuccessful()) {
            // The cast relies on fetchSubject answering with a GetBookKeyRankingResponseData.
            EducationResponse.GetBookKeyRankingResponseData res = (EducationResponse.GetBookKeyRankingResponseData) response;

            // The adapter is cleared first so that a repeated refresh replaces the rows instead of
            // appending to them.
            fragment.adapter.refresh();
            fragment.adapter.addCompetitionMyRank(res.getBody().getMyRank(), res.getBody().getTotalCount());
            fragment.adapter.addCompetitionRanking(res.getBody().getRanking());
            fragment.adapter.notifyDataSetChanged();

            fragment.recyclerView.scrollBy(0, 1);
        } else {
            ErrorDisplayUtils.showError(response);
        }
    }
}
