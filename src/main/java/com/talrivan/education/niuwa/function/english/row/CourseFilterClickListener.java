/*
 * Handles the course tab of FilterRow and opens or closes the course popup. If row.courseMenu is
 * attached, the tap closes the activity's menus. Otherwise it loads every dictionary book, calls
 * syncForward on the row data, and shows a new FilterWindowMenu over the filter row. That menu is
 * wired to CourseFilterCallback and CourseFilterPositiveListener.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.app.Activity;
import android.view.View;

import com.selnedor.android.library.popupmenu.WindowMenu;
import com.talrivan.corefeature.education.datamodel.database.Table_dict_books;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.draralia.module.common.dialog.FilterWindowMenu;

import java.util.List;

class CourseFilterClickListener implements View.OnClickListener {

    final FilterRow row;
    final FilterRow.FilterViewHolder holder;
    final View topView;

    CourseFilterClickListener(FilterRow row,FilterRow.FilterViewHolder holder,View topView){
        this.row=row;
        this.holder=holder;
        this.topView=topView;
    }

    @Override
    public void onClick(View v) {
        holder.gradeText.setSelected(false);
        holder.courseText.setSelected(true);
        holder.allText.setSelected(false);

        if (WindowMenu.isAttached(row.courseMenu)) {
            // The cast requires the row's context to be an Activity.
            WindowMenu.removeMenuViewsFrom((Activity) row.getContext());
        } else {

            List<Table_dict_books> gg = EducationDataQuery.getInstance().listDictBooks();

            // syncForward runs before the menu is built, so the callback's first isSelected reads
            // see the synced selection.
            row.getData().syncForward();
            // Each opening builds a fresh menu and replaces the stored one, and the next tap's
            // isAttached check looks at that one.
            row.courseMenu = new FilterWindowMenu<>(row.getContext(), gg, new CourseFilterCallback(this));
            row.courseMenu.setOnPositiveClickListener(new CourseFilterPositiveListener(this));
            row.courseMenu.showOver(topView);
        }
    }
}
