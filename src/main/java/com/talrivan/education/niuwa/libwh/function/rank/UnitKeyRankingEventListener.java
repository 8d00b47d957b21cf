/*
 * Listens for unit-key ranking responses and forwards the comment count to its
 * UnitKeyRankingActivity.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class UnitKeyRankingEventListener extends ModuleEventBase {
    private final UnitKeyRankingActivity activity;

    UnitKeyRankingEventListener(UnitKeyRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnitKeyRanking(EducationResponse.GetUnitKeyRankingResponseData response) {
        // Only a successful response whose unit key passes CommonUtil.isValid and equals
        // activity.unitKey gets through. Responses for other unit keys are dropped, so another
        // screen's count never lands here.
        if (response.isOperationSuccessful() && CommonUtil.isValid(response.getBody().getUnitKey()) && response.getBody().getUnitKey().equals(activity.unitKey)) {
            activity.updateCommentCount(response.getBody().getCommentCount());
        }
    }
}
