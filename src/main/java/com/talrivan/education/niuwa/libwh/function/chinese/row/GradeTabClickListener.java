/*
 * Toggles the grade filter popup over the filter row. A tap while the popup is attached closes it.
 * Otherwise it loads all grade groups and builds a new popup, with a callback that edits the
 * handler's grade map and a confirm listener that applies it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.app.Activity;
import android.view.View;

import com.selnedor.android.library.popupmenu.WindowMenu;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.education.niuwa.libwh.dialog.ChineseFilterWindowMenu;

import java.util.List;

class GradeTabClickListener implements View.OnClickListener {
    final ChineseFilterRowAdapter adapter;
    final ChineseFilterRowAdapter.FilterHolder holder;
    final View anchor;

    GradeTabClickListener(ChineseFilterRowAdapter adapter, ChineseFilterRowAdapter.FilterHolder holder, View anchor) {
        this.adapter = adapter;
        this.holder = holder;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        holder.gradeText.setSelected(true);
        holder.courseText.setSelected(false);
        holder.allText.setSelected(false);

        // The popup reference is kept on the adapter so the next tap on this tab can detect and
        // close it.
        if (WindowMenu.isAttached(adapter.gradeFilterMenu)) {
            WindowMenu.removeMenuViewsFrom((Activity) adapter.getContext());
        } else {
            List<GradeGroup> gradeList = EducationDataQuery.getInstance().listAllGradeGroups();
            // Selections are synced first, because the popup reads its check states from the grade
            // map.
            adapter.getData().syncSelections();
            adapter.gradeFilterMenu = new ChineseFilterWindowMenu<>(
                    adapter.getContext(), gradeList, new GradeFilterCallback(this));
            adapter.gradeFilterMenu.setOnPositiveClickListener(new GradeConfirmListener(this));
            adapter.gradeFilterMenu.showOver(anchor);
        }
    }
}
