/*
 * Shows a static row from one inflated layout, without reading its String data. createView
 * inflates the layout and tags it with a holder that carries only rootView. getView returns the
 * view it is given unchanged.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class ThreeStepEnterRow extends BaseRow<String> {

    public ThreeStepEnterRow(Context context, String item, int type) {
        super(context, item, type);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ThreeStepHolder holder = (ThreeStepHolder) view.getTag();


        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View view = getInflater().inflate(R.layout.row_teacher_enter_three_step_layout, null);
        ThreeStepHolder holder = new ThreeStepHolder();
        view.setTag(holder);
        holder.rootView = view;
        return view;
    }


    private class ThreeStepHolder extends BaseRow.ViewHolder {
    }
}
