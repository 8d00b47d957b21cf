/*
 * Listens for module events on behalf of a CompetitionRankingActivity. A book-key ranking response
 * updates the activity's comment count, and an onPause3 event pauses audio through the AudioUtil
 * instance.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import com.selnedor.android.util.AudioUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class CompetitionRankingEventListener extends ModuleEventBase {
    private final CompetitionRankingActivity activity;

    CompetitionRankingEventListener(CompetitionRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBookKeyRanking(EducationResponse.GetBookKeyRankingResponseData response) {
        // The count is applied only for a successful response whose book key passes
        // CommonUtil.isValid and equals activity.bookKey. A response for any other book key is
        // ignored, so it cannot overwrite this screen's count.
        if (response.isOperationSuccessful() && CommonUtil.isValid(response.getBody().getBookKey()) && response.getBody().getBookKey().equals(activity.bookKey)) {
            activity.updateCommentCount(response.getBody().getCommentCount());
        }
    }

    @Override
    public void onPause3() {
        AudioUtil.getInstance().pause();
    }
}
