/*
 * Handles the reply to the ranking fetch: a successful response makes the fragment's score header
 * update its rank change, and a failed one is ignored.
 */
package com.talrivan.education.niuwa.libwh.function.finish.ranking;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class RankResultListener implements ResponseListener {
    final RankingFragment fragment;

    RankResultListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(ResponseData responseData) {
        if (responseData.isOperationSuccessful()) {
            fragment.header.updateRankChange();
        }
    }
}
