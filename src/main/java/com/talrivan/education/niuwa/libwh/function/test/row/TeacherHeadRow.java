/*
 * Static header row that inflates a fixed teacher-detail layout and binds no data. getView returns
 * the recycled view as is, and the String passed to the constructor is never read here.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class TeacherHeadRow extends BaseRow<String> {

    public TeacherHeadRow(Context context, String data, int layoutid) {
        super(context,data,layoutid);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeacherHeadHolder holder = (TeacherHeadHolder) view.getTag();
        return view;
    }
    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View convertView = getInflater().inflate(R.layout.row_teacher_detail_head2, null);
        TeacherHeadHolder holder = new TeacherHeadHolder();
        holder.rootView = convertView;
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Empty holder, set as the view tag so that getView's cast succeeds.
     */
    private class TeacherHeadHolder extends BaseRow.ViewHolder {

    }

}
