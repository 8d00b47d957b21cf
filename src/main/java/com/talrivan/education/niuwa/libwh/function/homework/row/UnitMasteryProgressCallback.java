/*
 * Applies a mastery value to the row's view holder by switching between two views; the owner row
 * is kept alongside the holder.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.lorvavik.util.Callback;

/**
 * Same display rule as MasteryProgressCallback: flag at 85 or above, percentage text below.
 */
class UnitMasteryProgressCallback implements Callback<Integer> {

    final HomeworkItemRow owner;
    final HomeworkItemRow.ViewHolder holder;

    UnitMasteryProgressCallback(HomeworkItemRow row, HomeworkItemRow.ViewHolder viewHolder) {
        this.owner = row;
        this.holder = viewHolder;
    }

    /**
     * param is unboxed for the comparison, so a null value throws NullPointerException.
     */
    @Override
    public void execute(Integer param) {
        // Both views are always set, so a recycled holder keeps no stale state.
        if (param >= 85) {
            holder.masterProgressText.setVisibility(View.GONE);
            holder.masterFlag.setVisibility(View.VISIBLE);
        } else {
            holder.masterFlag.setVisibility(View.GONE);
            holder.masterProgressText.setVisibility(View.VISIBLE);
            // Example: 72 gives the text 掌握度：72%, while exactly 85 takes the other branch and
            // shows only the flag.
            holder.masterProgressText.setText("掌握度：" + param + "%");
        }
    }
}
