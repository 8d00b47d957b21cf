/*
 * Builds the single row of three tabs (all, grade, book) over the book-list handler passed in.
 * Each tab gets its own click listener that shares this adapter, the row holder and, for the grade
 * and book tabs, the row view as the popup anchor. The adapter holds a reference to each popup so
 * those listeners can decide whether to open or close it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.handler.ChineseBookListHandler;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.FilterWindowMenu;

/**
 * 语文"全部/年级/书"切换行。
 * 点击"年级"弹 FilterWindowMenu 多选年级；
 * 点击"书"弹 FilterWindowMenu 多选教材；
 * 点击"全部"关闭弹窗并重置并刷新。
 */
public class ChineseFilterRowAdapter extends BaseRow<ChineseBookListHandler> {

    /**
     * Set by the grade tab listener each time it opens the popup; null until the first open.
     */
    FilterWindowMenu<GradeGroup> gradeFilterMenu;
    FilterWindowMenu<Table_chinese_book> bookFilterMenu;
    LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

    public ChineseFilterRowAdapter(Context context, ChineseBookListHandler handler, int theme) {
        super(context, handler, theme);
        weightParams.weight = 1.0F;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_row_chineselist_filter_new, null);
        FilterHolder h = new FilterHolder();
        h.courseText = (TextView) h.findView(view, R.id.tvCourse);
        h.allText = (TextView) h.findView(view, R.id.tvAll);
        h.gradeText = (TextView) h.findView(view, R.id.tvGrade);
        // The row starts with the "all" tab marked selected; the other tab listeners switch it
        // off.
        h.allText.setSelected(true);

        h.allText.setOnClickListener(new AllTabClickListener(this, h));
        // The whole row view is the anchor, so both popups open over the same place.
        h.gradeText.setOnClickListener(new GradeTabClickListener(this, h, view));
        h.courseText.setOnClickListener(new BookTabClickListener(this, h, view));
        // The holder is stored in the view tag so getView can recover it from a recycled view.
        view.setTag(h);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterHolder holder = (FilterHolder) convertView.getTag();
        return convertView;
    }

    class FilterHolder extends BaseRow.ViewHolder {
        TextView courseText;
        TextView allText;
        TextView gradeText;

        private FilterHolder() {}
    }
}
