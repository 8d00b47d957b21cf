/*
 * Handles taps on the "all" tab: it marks only that tab selected, closes any open filter popup,
 * then clears and reloads the shared book-list filters.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.app.Activity;
import android.view.View;

import com.selnedor.android.library.popupmenu.WindowMenu;

class AllTabClickListener implements View.OnClickListener {
    final ChineseFilterRowAdapter adapter;
    final ChineseFilterRowAdapter.FilterHolder holder;

    AllTabClickListener(ChineseFilterRowAdapter adapter, ChineseFilterRowAdapter.FilterHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.gradeText.setSelected(false);
        holder.courseText.setSelected(false);
        holder.allText.setSelected(true);

        // Requires the adapter's context to be an Activity, or the cast throws.
        WindowMenu.removeMenuViewsFrom((Activity) adapter.getContext());
        adapter.getData().resetFilters();
        adapter.getData().refresh();
    }
}
