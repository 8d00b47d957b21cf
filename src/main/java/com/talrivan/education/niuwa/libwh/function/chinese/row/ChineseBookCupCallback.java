/*
 * Takes the list of cup entries for a book and compares its size with the book's unit total from
 * MemCacheManager. It writes the result into the cup text of the holder captured at construction
 * and sets the visibility of the cup container.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.graphics.Color;
import android.view.View;

import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.MemCacheManager;

import java.util.List;

/**
 * Fills a book row's cup counter once the preloaded cup list arrives, and hides the counter when
 * the total is unknown.
 */
class ChineseBookCupCallback implements Callback<List<String>> {
    final ChineseNormalRow row;
    final Table_chinese_book item;
    final ChineseNormalRow.Holder holder;

    ChineseBookCupCallback(ChineseNormalRow chineseNormalRow, Table_chinese_book table_chinese_book, ChineseNormalRow.Holder holder) {
        this.row = chineseNormalRow;
        this.item = table_chinese_book;
        this.holder = holder;
    }

    @Override
    public void execute(List<String> datas) {
        // A total of zero or less means the cache has no unit count. The counter is then hidden
        // with View.INVISIBLE, which keeps its space.
        int totalCount = MemCacheManager.getInstance().getChineseUnitCount(this.item.getCourse(), this.item.getBookid());
        // Only the list's size is used, and nothing caps it at the total, so 25 entries against 20
        // units read "25 / 20". A null list throws only when the total is positive.
        if (totalCount > 0) {
            // For 5 of 20 the text reads "5 / 20", with "5 " enlarged by 1.4545455 and coloured
            // orange.
            this.holder.tvCups.setText(TextViewUtil.buildSizeSpan(datas.size() + " ", datas.size() + " / " + totalCount, 1.4545455f, true, Integer.valueOf(Color.parseColor("#ff8400"))));
            // VISIBLE is set on every positive total, so a counter hidden by an earlier call shows
            // again once the cache has a count.
            this.holder.cupRoot.setVisibility(View.VISIBLE);
        } else {
            this.holder.cupRoot.setVisibility(View.INVISIBLE);
        }
    }
}
