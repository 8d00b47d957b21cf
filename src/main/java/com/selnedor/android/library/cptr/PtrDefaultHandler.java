/*
 * Holds the refresh callbacks the container calls. Pulling is allowed when the content is at its
 * top, as judged by canChildScrollUp.
 */
package com.selnedor.android.library.cptr;

import android.view.View;
import android.widget.AbsListView;

/**
 * 下拉刷新处理：checkCanDoRefresh 决定此时能否下拉，onRefreshBegin 开始刷新。
 * <p/>
 * 默认在内容已滚到顶部时才能下拉。
 */
public abstract class PtrDefaultHandler {

    /**
     * Subclasses may override this to add conditions.
     */
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    /**
     * 内容能否继续向上滚动（即还没到顶部）
     */
    public static boolean canChildScrollUp(View view) {
        // Missing content counts as already at the top.
        if (view == null) {
            return false;
        }
        if (view instanceof AbsListView) {
            AbsListView absListView = (AbsListView) view;
            // A list counts as scrolled when it has children and either the first visible item is
            // past 0 or the first child's top is above the top padding. An empty list counts as at
            // the top.
            return absListView.getChildCount() > 0
                    && (absListView.getFirstVisiblePosition() > 0
                    || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
        }
        // Other views use the platform scroll check, and any positive scrollY also counts as
        // scrolled.
        return view.canScrollVertically(-1) || view.getScrollY() > 0;
    }
}
