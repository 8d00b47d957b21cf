/*
 * Shows a row's mastery percentage by swapping between a mastered marker and a percentage label.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.lorvavik.util.Callback;

class LowMasteryCallback implements Callback<Integer> {

    final NewHomeworkItemRow outer;

    final NewHomeworkItemRow.ViewHolder holder;

    LowMasteryCallback(final NewHomeworkItemRow p, final NewHomeworkItemRow.ViewHolder h) {
        outer = p;
        holder = h;
    }

    @Override
    public void execute(final Integer param) {
        // The threshold is inclusive: 85 shows only the mastered view, while 84 hides it and sets
        // the label to 掌握度：84%.
        if (param >= 85) {
            holder.masteryText.setVisibility(View.GONE);
            holder.masteredView.setVisibility(View.VISIBLE);
        } else {
            holder.masteredView.setVisibility(View.GONE);
            holder.masteryText.setVisibility(View.VISIBLE);
            holder.masteryText.setText("掌握度：" + param + "%");
        }
    }
}
