/*
 * Forwards a click to the row's title area with performClick, so the remarks reuse whatever title
 * listener the latest bind installed.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final HomeworkItemRow row;
    final HomeworkItemRow.ViewHolder holder;

    TitleClickListener(HomeworkItemRow row, HomeworkItemRow.ViewHolder holder) {
        this.row = row;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.titleRoot.performClick();
    }
}
