/*
 * Styles a section row as a plain white title row and fills it with one fixed text.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Color;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.row.SectionRow;

class TeacherDetailBinder implements SectionRow.SectionRowListener {
    final NewTeacherDetailActivity2 activity;
    final String text;

    TeacherDetailBinder(NewTeacherDetailActivity2 newteacherdetailactivity2, String s) {
        super();
        activity = newteacherdetailactivity2;
        text = s;
    }

    @Override
    public void onCreateHolder(SectionRow.SectionRowHolder holder) {
        // The icon, extra text and arrow are set to GONE, so they take no space in the row.
        holder.iconView.setVisibility(View.GONE);
        holder.moreText.setVisibility(View.GONE);
        holder.arrowIcon.setVisibility(View.GONE);
        holder.rootView.setBackgroundColor(Color.WHITE);

        LayoutHelper.getInstance().adjustViewBounds(holder.titleText, DensityUtils.dpToPx(16), 0, 0, 0);
    }

    @Override
    public void onBindItem(int position, SectionRow.SectionRowHolder holder) {
        // The position is ignored, so every row bound by this listener shows the same text.
        holder.titleText.setText(text);
    }
}
