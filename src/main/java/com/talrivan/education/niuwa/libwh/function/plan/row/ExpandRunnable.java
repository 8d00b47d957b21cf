/*
 * Restores a remembered expanded state: when run, it looks up its key in the chart row's
 * expandStates map and opens the given ExpandableLayout if that key was stored as true.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import com.selnedor.android.library.expandablelayout.ExpandableLayout;

class ExpandRunnable implements Runnable {
    final String key;
    final ExpandableLayout layout;
    final LearnAxisChartRow adapter;

    ExpandRunnable(LearnAxisChartRow learnAxisChartRow, String str, ExpandableLayout expandableLayout) {
        this.adapter = learnAxisChartRow;
        this.key = str;
        this.layout = expandableLayout;
    }

    @Override
    public void run() {
        Boolean state = this.adapter.expandStates.get(this.key);
        // A missing key or false leaves the layout as it is, so this never collapses it; the null
        // check avoids unboxing a missing entry.
        if (state != null && state.booleanValue()) {
            this.layout.setExpand(true);
        }
    }
}
