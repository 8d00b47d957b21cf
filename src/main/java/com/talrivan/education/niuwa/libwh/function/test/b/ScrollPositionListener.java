/*
 * After a scroll, pulls the target item to the top when RecyclerScroller has flagged that the
 * target was brought in from below.
 */
package com.talrivan.education.niuwa.libwh.function.test.b;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class ScrollPositionListener extends RecyclerView.OnScrollListener {
    final int targetPosition;
    final LinearLayoutManager layoutManager;

    ScrollPositionListener(int targetPosition, LinearLayoutManager layoutManager) {
        this.targetPosition = targetPosition;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (RecyclerScroller.scrollPending) {
            // Cleared before scrollBy, which itself fires onScrolled, so the alignment runs once
            // instead of repeating.
            RecyclerScroller.scrollPending = false;
            int n = this.targetPosition - this.layoutManager.findFirstVisibleItemPosition();
            // The target may still lie outside the laid-out children; then no alignment happens,
            // and the flag stays cleared.
            if ((n >= 0) && (n < recyclerView.getChildCount())) {
                int top = recyclerView.getChildAt(n).getTop();
                recyclerView.scrollBy(0, top);
            }
        }
    }
}
