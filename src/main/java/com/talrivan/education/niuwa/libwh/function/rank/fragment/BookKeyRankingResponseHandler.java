/*
 * Handles the book-key ranking reply for BookKeyRankingFragment. On success it clears the adapter,
 * adds the user's rank with the total count, appends the ranking rows using the fragment's
 * showType, redraws, and scrolls the list by one pixel. On failure it shows the error.
 */
package com.talrivan.education.niuwa.libwh.function.rank.fragment;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

class BookKeyRankingResponseHandler implements ResponseListener {
    private final BookKeyRankingFragment fragment;

    BookKeyRankingResponseHandler(BookKeyRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(ResponseData response) {
        // This runs before the success check, so the refresh animation ends on failure too.
        fragment.refreshLayout.refreshComplete();
        if (response.isOperationSuccessful()) {
            // The cast relies on fetchSubject answering with a GetBookKeyRankingResponseData.
            EducationResponse.GetBookKeyRankingResponseData res = (EducationResponse.GetBookKeyRankingResponseData) response;

            fragment.adapter.refresh();

            fragment.adapter.addMyBookKeyRank(res.getBody().getMyRank(), res.getBody().getTotalCount());

            // The rows added depend on showType as read from the fragment's arguments.
            fragment.adapter.addBookKeyRankings(res.getBody().getRanking(), fragment.showType);

            fragment.adapter.notifyDataSetChanged();

            fragment.recyclerView.scrollBy(0, 1);
        } else {
            ErrorDisplayUtils.showError(response);
        }
    }
}
