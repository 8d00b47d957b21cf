/*
 * Logs a click and opens the ranking screen for a dictation book when the ranking area of its card
 * is tapped.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.function.rank.BookKeyRankingActivity;

class RankingClickListener implements View.OnClickListener {
    final EnglishLearnAxisItemRow owner;
    final Table_dict_books bookItem;

    RankingClickListener(final EnglishLearnAxisItemRow owner, final Table_dict_books bookItem) {
        this.owner = owner;
        this.bookItem = bookItem;
    }

    @Override
    public void onClick(final View v) {
        TrackManager.getInstance().trackClick("历史记录->排行榜: " + EducationDataQuery.getInstance().describeTitle(TrainHelper.KeyBuilder.dictBooksKey(this.bookItem)));
        // The same dictBooksKey used for the logged title identifies the book to the ranking
        // screen, which is started with the owning row's context.
        BookKeyRankingActivity.start(TrainHelper.KeyBuilder.dictBooksKey(this.bookItem), owner.getContext());
    }
}
