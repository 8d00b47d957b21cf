/*
 * Scrolls a RecyclerView with a LinearLayoutManager so that a given position ends at the top. It
 * works with ScrollPositionListener through the static scrollPending flag, which every list
 * shares.
 */
package com.talrivan.education.niuwa.libwh.function.test.b;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerScroller {
    // 是否需要再滚动
    static boolean scrollPending;

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition(); // 第一个可见view
        int last = layoutManager.findLastVisibleItemPosition();// 最后一个可见view

        // 分三种情况
        if (position <= first) {
            recyclerView.scrollToPosition(position);
        } else if (position <= last) {
            // getChildAt counts from the first visible child, so position 5 with first visible 3
            // is child 2; scrolling by its top offset moves it to the top edge.
            int top = recyclerView.getChildAt(position - first).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(position);
            // A target below the visible range is only brought into view here; the flag asks the
            // listener to align it after the scroll has laid it out.
            scrollPending = true;
        }
        // 滚动后再把目标项对齐到顶部
        recyclerView.addOnScrollListener(new ScrollPositionListener(position, layoutManager));
    }
}
