/*
 * Shows a grade group's name as a list row, reusing the book-choice item layout. createView
 * inflates the view and tags it with a holder whose text view it finds. getView reads that tag and
 * writes the group's name into it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.education.niuwa.libwh.R;

public class GradeGroupRow extends BaseRow<GradeGroup> {


    public GradeGroupRow(Context context, GradeGroup data, int viewType) {
        super(context, data, viewType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Relies on createView having set the GradeGroupViewHolder as the tag.
        GradeGroupViewHolder holder = (GradeGroupViewHolder) convertView.getTag();
        GradeGroup gradeGroup = getData();
        holder.contentView.setText(gradeGroup.getName());
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_choice_chinese_book, null);
        GradeGroupViewHolder holder = new GradeGroupViewHolder();
        // The holder is tagged before its text view is looked up; both happen before the view is
        // returned.
        view.setTag(holder);
        holder.contentView = (TextView) holder.findView(view, R.id.tv_content);
        return view;
    }

    private class GradeGroupViewHolder extends BaseRow.ViewHolder {
        private TextView contentView;
    }
}
