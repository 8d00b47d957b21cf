/*
 * Builds a filter bar row with three tabs: all, course and grade. createView inflates the layout,
 * fills a FilterMenuViewHolder with the three TextViews, labels the course and grade tabs, marks
 * the all tab selected, and gives each tab its own click listener. Each listener is built from
 * this row and the holder, and the grade and course listeners also get the root view; the holder
 * is then stored as the view's tag. getView only hands back the view it receives, so all visible
 * state comes from createView and the listeners. The grade groups and book list passed in are kept
 * in package-visible fields next to the two filter menus.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.GradeGroupStateHandler;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.FilterWindowMenu;

import java.util.List;

public class FilterMenuRow extends BaseRow<GradeGroupStateHandler> {

    LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    FilterWindowMenu<GradeGroup> gradeFilter;

    FilterWindowMenu<Table_english_grammar_vocabulary_book> courseFilter;

    List<GradeGroup> gradeGroups;
    List<Table_english_grammar_vocabulary_book> bookList;

    /**
     * Zero width plus the weight of 1 set in the constructor lets a LinearLayout child take an
     * equal share of the leftover width.
     */
    LinearLayout.LayoutParams weightedParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

    class FilterMenuViewHolder extends BaseRow.ViewHolder {
        TextView allTab;
        TextView courseTab;
        TextView gradeTab;

        private FilterMenuViewHolder() {}
    }


    public FilterMenuRow(Context context, GradeGroupStateHandler stateHandler,
                         List<GradeGroup> gradeGroups,
                         List<Table_english_grammar_vocabulary_book> bookList,
                         int type) {
        super(context, stateHandler, type);
        weightedParams.weight = 1.0F;
        this.gradeGroups = gradeGroups;
        this.bookList = bookList;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        FilterMenuViewHolder viewHolder = (FilterMenuViewHolder) convertView.getTag();

        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_* attributes from the XML are not applied
        // here.
        View convertView = this.getInflater().inflate(R.layout.item_row_filter_new, null);
        final FilterMenuViewHolder tag = new FilterMenuViewHolder();
        tag.allTab = (TextView) tag.findView(convertView, R.id.tvAll);
        tag.courseTab = (TextView) tag.findView(convertView, R.id.tvCourse);
        tag.gradeTab = (TextView) tag.findView(convertView, R.id.tvGrade);
        tag.courseTab.setText("课程");
        tag.gradeTab.setText("年级");
        tag.allTab.setSelected(true);
        tag.allTab.setOnClickListener(new AllFilterClickListener(this, tag));
        tag.gradeTab.setOnClickListener(new FirstTabClickListener(this, tag, convertView));
        tag.courseTab.setOnClickListener(new SecondTabClickListener(this, tag, convertView));
        convertView.setTag(tag);
        return convertView;

    }

}
