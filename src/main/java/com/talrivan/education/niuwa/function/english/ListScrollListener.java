/*
 * Keeps the popup menu views found for the English list activity moving together with the list
 * while it scrolls.
 */
package com.talrivan.education.niuwa.function.english;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.popupmenu.WindowMenu;

class ListScrollListener extends RecyclerView.OnScrollListener {
    final EnglishListActivity activity;
    ListScrollListener(EnglishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i1) {
        super.onScrolled(recyclerView, i, i1);
        // move the floating menu views along with the list
        for(View wv: WindowMenu.findMenuViews(this.activity.asBaseActivity())) {
            // i1 is the vertical scroll delta. A scroll of 30 pixels down lowers each view's
            // translation by 30, shifting it up with the content, and the shifts add up across
            // calls.
            wv.setTranslationY(-i1+wv.getTranslationY());
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }
}
