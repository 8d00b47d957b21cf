/*
 * Receives book-key ranking events for the ranking fragment and rebuilds its list from the
 * response body when the event matches the fragment's score.
 */
package com.talrivan.education.niuwa.libwh.function.finish.ranking;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class RankingEventHandler extends ModuleEventBase {
    final RankingFragment fragment;

    RankingEventHandler(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBookKeyRanking(EducationResponse.GetBookKeyRankingResponseData responseData) {
        // The base handler runs first; the filter below only decides whether this screen redraws.
        super.onBookKeyRanking(responseData);
        if (responseData.isOperationSuccessful()) {
            // only the ranking requested for this score (type 1) is shown
            if (responseData.getBody() != null && responseData.getBody().getBookKey() != null && responseData.getBody().getBookKey().equals(TrainHelper.KeyBuilder.scoreTypeKey(fragment.score)) && responseData.getBody().getType() == 1) {
                // Rows are rebuilt in display order: score header, the user's own rank out of the
                // total count, the section header row, each ranking entry, then a trailing row
                // given 100dp in pixels; one notifyDataSetChanged redraws them all.
                fragment.adapter.refresh();
                fragment.adapter.getRowList().append(fragment.header);
                fragment.adapter.addCompetitionMyRank(responseData.getBody().getMyRank(), responseData.getBody().getTotalCount());
                fragment.addHeaderRow();
                fragment.adapter.addCompetitionRanking(responseData.getBody().getRanking());
                fragment.adapter.addRow(DensityUtils.dpToPx(100));
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
