/*
 * Handles the grade tab of FilterRow and opens or closes the grade popup. If row.gradeMenu is
 * attached, the tap closes the activity's menus. Otherwise it loads every grade group, calls
 * syncForward on the row data, and shows a new FilterWindowMenu over the filter row. That menu is
 * wired to GradeFilterCallback and GradeFilterPositiveListener.
 */
package com.talrivan.education.niuwa.function.english.row;

import android.app.Activity;
import android.view.View;

import com.selnedor.android.library.popupmenu.WindowMenu;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.draralia.module.common.dialog.FilterWindowMenu;

import java.util.List;

class GradeFilterClickListener implements View.OnClickListener {

    final FilterRow row;
    final FilterRow.FilterViewHolder holder;
    final View topView;

    GradeFilterClickListener(FilterRow row,FilterRow.FilterViewHolder holder,View topView){
        this.row=row;
        this.holder=holder;
        this.topView=topView;
    }

    @Override
    public void onClick(View v) {
        holder.gradeText.setSelected(true);
        holder.courseText.setSelected(false);
        holder.allText.setSelected(false);

        if (WindowMenu.isAttached(row.gradeMenu)) {
            // The cast requires the row's context to be an Activity.
            WindowMenu.removeMenuViewsFrom((Activity) row.getContext());
        } else {
            List<GradeGroup> gg = EducationDataQuery.getInstance().listAllGradeGroups();

            // syncForward runs before the menu is built, so the callback's first isSelected reads
            // see the synced selection.
            row.getData().syncForward();
            // Each opening builds a fresh menu and replaces the stored one, and the next tap's
            // isAttached check looks at that one.
            row.gradeMenu = new FilterWindowMenu<>(row.getContext(), gg, new GradeFilterCallback(this));
            row.gradeMenu.setOnPositiveClickListener(new GradeFilterPositiveListener(this));
            row.gradeMenu.showOver(topView);

        }
    }
}
