/*
 * Scroll listener for the home list that shifts every open pop-up menu view by the amount
 * scrolled; the scroll-state callback only calls the superclass.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.popupmenu.WindowMenu;

class HomeRecyclerScrollListener extends RecyclerView.OnScrollListener {

    final NewBaseHomeActivity activity;

    HomeRecyclerScrollListener(NewBaseHomeActivity newbasehomeactivity) {
        super();
        activity = newbasehomeactivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int i) {
        super.onScrollStateChanged(view, i);
    }

    @Override
    public void onScrolled(RecyclerView view, int i, int y) {
        super.onScrolled(view, i, y);
        // keep open popup menus aligned with the scrolled content
        for (View menu : WindowMenu.findMenuViews(activity.asBaseActivity())) {
            // Translation drops by the vertical delta on each call: scrolling down 30 moves a menu
            // from 0 to -30, and a further 20 moves it to -50.
            menu.setTranslationY(-y + menu.getTranslationY());
        }
    }
}
