/*
 * Handles taps on the user's own competition row: records a click event with a fixed label, then
 * starts a timed practice through ReciteResultHandler for the bean's uid, using the row only for
 * its Context.
 */
package com.talrivan.education.niuwa.libwh.function.rank.adapter2;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.BookKeyRankingBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;

class BookKeyMyCompetitionClickListener implements View.OnClickListener {

    final BookKeyMyCompetitionRow row;
    final BookKeyRankingBean bean;

    BookKeyMyCompetitionClickListener(BookKeyMyCompetitionRow row, BookKeyRankingBean rowData) {
        this.row = row;
        this.bean = rowData;
    }

    @Override
    public void onClick(final View v) {
        TrackManager.getInstance().trackClick("我的头像(myrow)");
        ReciteResultHandler.getInstance().getActions().startTimedPractice(row.getContext(), bean.getUid(),0);
    }
}
