/*
 * Same mastery display as LowMasteryCallback, bound to a given ViewHolder: scores of 85 or more
 * show the mastered view, and lower scores show a percentage label.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.lorvavik.util.Callback;

class LowMasteryCallbackAlt implements Callback<Integer> {

    final NewHomeworkItemRow outer;

    final NewHomeworkItemRow.ViewHolder holder;

    LowMasteryCallbackAlt(final NewHomeworkItemRow p, final NewHomeworkItemRow.ViewHolder h) {
        outer = p;
        holder = h;
    }

    @Override
    public void execute(final Integer param) {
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
