/*
 * Takes the list of finished entries for one book and reads the book's unit total from
 * MemCacheManager using the course and bookid fields directly. It then writes a styled count into
 * the TextView captured at construction; the row reference is only stored.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.graphics.Color;
import android.widget.TextView;

import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.MemCacheManager;

import java.util.List;

/**
 * Fills the cup counter with how many entries are done out of the book's total unit count.
 */
class LearnAxisCupCallback implements Callback<List<String>> {
    final Table_chinese_book item;
    final TextView tvCups;
    final ChineseLearnAxisItemRow row;

    LearnAxisCupCallback(ChineseLearnAxisItemRow chineseLearnAxisItemRow, Table_chinese_book table_chinese_book, TextView textView) {
        this.row = chineseLearnAxisItemRow;
        this.item = table_chinese_book;
        this.tvCups = textView;
    }

    @Override
    public void execute(List<String> datas) {
        // The total comes from the memory cache. Zero or less means it is unknown, and then the
        // text is left as it was.
        int totalCount = MemCacheManager.getInstance().getChineseUnitCount(this.item.course, this.item.bookid);
        // The enlarged prefix and the full text both come from datas.size(), so the prefix always
        // matches the start of the text. With no total, the view keeps whatever text it had and is
        // not hidden.
        if (totalCount > 0) {
            // The leading " n" gets the 1.4545455 size factor and the orange colour, so for 3 of
            // 12 the text reads " 3/12" with " 3" enlarged.
            this.tvCups.setText(TextViewUtil.buildSizeSpan(" " + datas.size(), " " + datas.size() + "/" + totalCount, 1.4545455f, true, Integer.valueOf(Color.parseColor("#ff8400"))));
        }
    }
}
