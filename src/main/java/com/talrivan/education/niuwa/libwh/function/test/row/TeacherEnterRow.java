/*
 * Static row that inflates a fixed layout and binds nothing: createView stores an empty holder as
 * the view's tag, and getView reads it back and returns the same view unchanged. The String passed
 * to the constructor is not read by either method.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class TeacherEnterRow extends BaseRow<String> {

    public TeacherEnterRow(Context context, String s, int viewType) {
        super(context, s, viewType);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TeacherEnterHolder holder = (TeacherEnterHolder) convertView.getTag();

        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = this.getInflater().inflate(R.layout.row_teacher_enter_one_step_layout, null);
        TeacherEnterHolder holder = new TeacherEnterHolder();
        view.setTag(holder);
        holder.rootView = view;
        return view;
    }

    private class TeacherEnterHolder extends BaseRow.ViewHolder {

    }
}
