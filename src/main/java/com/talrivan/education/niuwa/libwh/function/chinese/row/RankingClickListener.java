/*
 * On tap, logs a click labelled with the book's title description and opens the ranking screen for
 * that book. Both use the key from KeyBuilder.chineseBookKey, built afresh from the book's fields
 * on each tap.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.education.niuwa.libwh.function.rank.BookKeyRankingActivity;

class RankingClickListener implements View.OnClickListener {
    final Table_chinese_book book;
    final ChineseLearnAxisItemRow owner;

    RankingClickListener(ChineseLearnAxisItemRow row, Table_chinese_book book) {
        this.book = book;
        this.owner = row;
    }

    @Override
    public void onClick(View view) {

        TrackManager.getInstance().trackClick("历史记录->排行榜: " + EducationDataQuery.getInstance().describeTitle(KeyBuilder.chineseBookKey(book)));
        // The ranking screen is started from the row's context, so it is tied to whatever context
        // the row was created with.
        BookKeyRankingActivity.start(KeyBuilder.chineseBookKey(book), this.owner.getContext());
    }
}
