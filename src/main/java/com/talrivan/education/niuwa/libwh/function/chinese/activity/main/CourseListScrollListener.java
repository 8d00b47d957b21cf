/*
 * Keeps floating window menus moving with the scrolling course list by adjusting each menu view's
 * vertical translation on every scroll step.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.popupmenu.WindowMenu;

/**
 * Scroll listener: translates floating window menu Y on scroll.
 */
class CourseListScrollListener extends RecyclerView.OnScrollListener {
    final ChineseListActivity activity;

    CourseListScrollListener(ChineseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        for (View window : WindowMenu.findMenuViews(activity.asBaseActivity())) {
            // Subtracts each scroll delta from the current offset. A menu at 0 moves to -20 when
            // dy = 20, so it follows the content.
            window.setTranslationY(-dy + window.getTranslationY());
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
