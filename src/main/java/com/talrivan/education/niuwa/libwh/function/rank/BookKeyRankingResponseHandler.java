/*
 * Receives book-key ranking responses on behalf of BookKeyRankingActivity, which creates this
 * handler in createDataListener, and passes the reported comment count to the toolbar button.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

/* package */ class BookKeyRankingResponseHandler extends ModuleEventBase {
    final BookKeyRankingActivity activity;

    BookKeyRankingResponseHandler(BookKeyRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBookKeyRanking(EducationResponse.GetBookKeyRankingResponseData getBookKeyRankingResponseData) {
        // The count is applied only when the request succeeded, the body's key is valid and that
        // key equals the activity's bookKey. Responses for other books are ignored, so the button
        // keeps its last value.
        if (getBookKeyRankingResponseData.isOperationSuccessful() && CommonUtil.isValid(getBookKeyRankingResponseData.getBody().getBookKey()) && getBookKeyRankingResponseData.getBody().getBookKey().equals(activity.bookKey)) {
            activity.updateCommentCount(getBookKeyRankingResponseData.getBody().getCommentCount());
        }
    }
}
