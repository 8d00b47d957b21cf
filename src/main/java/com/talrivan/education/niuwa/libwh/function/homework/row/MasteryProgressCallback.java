/*
 * Switches a HomeworkItemRow view holder between a mastery flag and a percentage text, depending
 * on the integer it receives.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.lorvavik.util.Callback;

class MasteryProgressCallback implements Callback<Integer> {

    final HomeworkItemRow owner;
    final HomeworkItemRow.ViewHolder holder;

    MasteryProgressCallback(HomeworkItemRow row, HomeworkItemRow.ViewHolder viewHolder) {
        this.owner = row;
        this.holder = viewHolder;
    }

    @Override
    public void execute(Integer param) {
        // At 85 or above only the flag shows; below it, for example 60, the flag is hidden and the
        // text reads "掌握度：60%".
        if (param >= 85) {
            holder.masterProgressText.setVisibility(View.GONE);
            holder.masterFlag.setVisibility(View.VISIBLE);
        } else {
            holder.masterFlag.setVisibility(View.GONE);
            holder.masterProgressText.setVisibility(View.VISIBLE);
            holder.masterProgressText.setText("掌握度：" + param + "%");
        }
    }
}
