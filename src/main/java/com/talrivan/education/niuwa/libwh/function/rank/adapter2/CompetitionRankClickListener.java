/*
 * Handles taps on a competition ranking row by starting a timed practice through
 * ReciteResultHandler for the bean's uid, with 0 as the last argument. Unlike the own-row
 * listener, it records no click event.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter2;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.BookKeyRankingBean;
import com.draralia.module.common.handler.ReciteResultHandler;

class CompetitionRankClickListener implements View.OnClickListener {

    final CompetitionRankRow row;
    final BookKeyRankingBean bean;

    CompetitionRankClickListener(CompetitionRankRow row, BookKeyRankingBean rowData) {
        this.row = row;
        this.bean = rowData;
    }

    @Override
    public void onClick(final View v) {
        ReciteResultHandler.getInstance().getActions().startTimedPractice(row.getContext(), bean.getUid(),0);
    }
}
