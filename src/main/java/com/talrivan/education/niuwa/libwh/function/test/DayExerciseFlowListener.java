/*
 * A flow-layout item-click listener linked to a DayExerciseActivity. Clicks at any position are
 * received, but onItemClick has an empty body.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.library.flowlayout.FlowLayout;

class DayExerciseFlowListener implements FlowLayout.OnItemClickListener {
    final DayExerciseActivity activity;

    DayExerciseFlowListener(DayExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int i, View view) {
    }
}
