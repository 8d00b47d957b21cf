/*
 * Applies loaded axis entries on the UI thread and drops them if the list activity is no longer
 * resumed. While resumed, the axis row gets the new data. A non-empty result also adds the
 * history-record row once, and its clicks go to AxisRecordClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import android.graphics.Color;

import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

/**
 * UI action (ui thread): if activity still resumed,
 * updates adapter's axis row with beans,
 * and ensures a pinned "history record" row exists.
 */
class CourseListAxisUpdater implements Runnable {
    final CourseListAxisLoader owner;
    final List items;

    CourseListAxisUpdater(CourseListAxisLoader owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        if (owner.activity.isResumed()) {
            owner.activity.adapter.getLearnAxisRow().setData(items);
            // hasPinnedRow keeps later reloads from adding a second history row. The full
            // notifyDataSetChanged runs only when that row is added.
            if (!CommonUtil.isEmptyObject(items) && !owner.activity.adapter.hasPinnedRow()) {
                owner.activity.adapter.addPinnedRow(
                        "历史学习记录",
                        R.drawable.icon_learn_axis,
                        new AxisRecordClickListener(this))
                        .setTitleBackgroundColor(owner.activity.getResources().getColor(R.color.green_line))
                        .setLineColor(Color.TRANSPARENT)
                        .setGapColor(owner.activity.getResources().getColor(R.color.green_section_bg));
                owner.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
