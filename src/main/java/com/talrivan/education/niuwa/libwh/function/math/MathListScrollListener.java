/*
 * One-shot listener that finishes a scroll to a group. Once scrolling stops, it records the last
 * vertical delta, unregisters itself and toggles the row at position, retrying after 100 ms or
 * nudging the list down after 50 ms.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.support.v7.widget.RecyclerView;

import com.selnedor.android.h.activity.BaseActivity;
import com.talrivan.education.niuwa.libwh.function.math.row.NewMathNormalRow;

class MathListScrollListener extends RecyclerView.OnScrollListener {
    final MathListActivity activity;
    final int position;
    final int offset;

    MathListScrollListener(MathListActivity mathListActivity, int i, int i2) {
        this.activity = mathListActivity;
        this.position = i;
        this.offset = i2;
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so nothing below runs while the list is still
        // moving.
        if (recyclerView.getScrollState() == 0) {
            this.activity.scrollPosition = i2;
            // Removing itself first stops later scroll events from toggling the row again or
            // posting more tasks.
            this.activity.recyclerView.removeOnScrollListener(this);
            // The node at position must be a NewMathNormalRow for the cast. A missing node or a
            // false toggle result schedules scrollToGroup again.
            if (this.activity.adapter.getRowList().getNode(this.position) == null || !((NewMathNormalRow) this.activity.adapter.getRowList().getNode(this.position)).toggleExpand()) {
                ((BaseActivity) this.activity).postDelayedTask(new MathListDelayedLoadRunnable(this), 100L);
            } else if (this.activity.scrollPosition <= 0) {
                ((BaseActivity) this.activity).postDelayedTask(new MathListScrollDownRunnable(this), 50L);
            }
        }
    }
}
