/*
 * Handles the all tab of FilterRow. It marks that tab as the only selected one, closes popup menus
 * on the activity, and then calls reset and refresh on the row's data, in that order.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.app.Activity;
import android.view.View;

import com.selnedor.android.library.popupmenu.WindowMenu;

class CourseAllClickListener implements View.OnClickListener {

    final FilterRow row;
    final FilterRow.FilterViewHolder holder;

    CourseAllClickListener(FilterRow row,FilterRow.FilterViewHolder holder){
        this.row=row;
        this.holder=holder;
    }

    @Override
    public void onClick(View v) {
        holder.gradeText.setSelected(false);
        holder.courseText.setSelected(false);
        holder.allText.setSelected(true);
        // The cast requires the row's context to be an Activity.
        WindowMenu.removeMenuViewsFrom((Activity) row.getContext());
        row.getData().reset();
        row.getData().refresh();
    }
}
