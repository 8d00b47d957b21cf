/*
 * Opens the ranking screen for the book shown on a learn-axis card, and logs the click first.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.function.rank.BookKeyRankingActivity;

class BookRankClickListener implements View.OnClickListener {
    final LearnAxisDetailAdapter owner;
    final Table_chinese_book book;

    BookRankClickListener(LearnAxisDetailAdapter owner, Table_chinese_book book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        // The click is tracked even when the book is missing.
        TrackManager.getInstance().trackClick("排行榜");
        if (book != null) {
            // The ranking screen is identified by a key built from the book, not by the book
            // object itself.
            BookKeyRankingActivity.start(TrainHelper.KeyBuilder.chineseBookKey(book), owner.getContext());
        } else {
            ErrorDisplayUtils.showError("book is null");
        }
    }
}
