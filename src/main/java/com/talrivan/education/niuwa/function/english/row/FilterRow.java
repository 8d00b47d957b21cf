/*
 * Draws the filter bar above the book list, with an all tab, a grade tab and a course tab.
 * createView inflates it, selects the all tab and gives each tab its own click listener. The grade
 * and course listeners show FilterWindowMenu popups over the inflated bar and write selections
 * into the row's GradeBookHandler, and the all tab resets that handler. getView binds nothing, so
 * tab selection lives in the views.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.GradeBookHandler;
import com.talrivan.education.niuwa.R;
import com.draralia.module.common.dialog.FilterWindowMenu;

public class FilterRow extends BaseRow<GradeBookHandler> {

    /**
     * Kept on the row so the grade and course listeners can tell whether their popup is still
     * attached and close it on a second tap. Each opening replaces the stored menu.
     */
    FilterWindowMenu<GradeGroup> gradeMenu;
    FilterWindowMenu<Table_dict_books> courseMenu;
    LinearLayout.LayoutParams fullWidthParams ;
    LinearLayout.LayoutParams weightParams ;

    class FilterViewHolder extends BaseRow.ViewHolder {
        TextView allText, courseText, gradeText;

        private FilterViewHolder() {}
    }

    public FilterRow(Context context, GradeBookHandler filterGroup, int index) {
        super(context, filterGroup, index);
        fullWidthParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        weightParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        weightParams.weight=1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder vh = (FilterViewHolder) convertView.getTag();
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Inflated with no parent. The same view is the anchor both popup listeners show their
        // menus over.
        View convertView = getInflater().inflate(R.layout.item_row_filter_new, null);
        final FilterViewHolder vh = new FilterViewHolder();
        vh.courseText = (TextView) vh.findView(convertView, R.id.tvCourse);
        vh.allText = (TextView) vh.findView(convertView, R.id.tvAll);
        vh.gradeText = (TextView) vh.findView(convertView, R.id.tvGrade);

        // The all tab starts selected, and from then on the three listeners switch which tab is
        // selected.
        vh.allText.setSelected(true);

        vh.allText.setOnClickListener(new CourseAllClickListener(this,vh));
        vh.gradeText.setOnClickListener(new GradeFilterClickListener(this,vh,convertView));
        vh.courseText.setOnClickListener(new CourseFilterClickListener(this,vh,convertView));

        convertView.setTag(vh);
        return convertView;
    }
}
