/*
 * Acts both as the grade tab's click handler and as the data callback of the grade popup it
 * creates. A click marks the grade tab selected, then either removes the attached popup or builds
 * a fresh one over the anchor, backed by the owner's grade groups, with confirmation handed to
 * FilterConfirmClickListener. The popup asks this object for each item's title and tick state and
 * reports tick changes back here, all keyed by grade group name in the owner's data handler.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.app.Activity;
import android.view.View;

import com.draralia.module.common.dialog.FilterWindowMenu;
import com.draralia.module.common.dialog.filter.FilterAdapter;
import com.selnedor.android.library.popupmenu.WindowMenu;
import com.talrivan.corefeature.education.datamodel.bean.GradeGroup;
import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * The grade tab toggles the grade popup: the first tap opens it over the row, a second tap while
 * it is attached closes it. Ticks go to the handler's saved grade map, keyed by group name, and
 * only take effect when the popup is confirmed.
 */
class FirstTabClickListener implements View.OnClickListener, FilterAdapter.FilterCallback<GradeGroup> {
    final FilterMenuRow owner;
    final FilterMenuRow.FilterMenuViewHolder holder;
    /**
     * The view the popup is shown over; fixed at construction, not taken from the clicked view.
     */
    final View anchor;

    FirstTabClickListener(FilterMenuRow filterMenuRow, FilterMenuRow.FilterMenuViewHolder filterMenuViewHolder, View anchor) {
        this.owner = filterMenuRow;
        this.holder = filterMenuViewHolder;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        holder.allTab.setSelected(false);
        holder.gradeTab.setSelected(true);
        holder.courseTab.setSelected(false);
        // Clears every menu view from the activity, not only this popup; the owner's context must
        // be an Activity or the cast throws.
        if (WindowMenu.isAttached(owner.gradeFilter)) {
            WindowMenu.removeMenuViewsFrom((Activity) owner.getContext());
        } else {
            // The working grades are copied to the saved map first, so the popup shows them ticked.
            owner.getData().saveState();
            // A new popup on each opening, so its ticks come from the map just saved rather than
            // from an earlier popup.
            owner.gradeFilter = new FilterWindowMenu<>(owner.getContext(), owner.gradeGroups, this);
            owner.gradeFilter.setOnPositiveClickListener(new FilterConfirmClickListener(owner));
            owner.gradeFilter.showOver(anchor);
            TrackManager.getInstance().trackClick("筛选：年级");
        }
    }

    @Override
    public String getTitle(GradeGroup item) {
        return item.getName();
    }

    @Override
    public boolean isSelected(GradeGroup item) {
        // Keyed by name, so two groups sharing a name share one tick.
        return owner.getData().getGradeGroupMap().get(item.getName()) != null;
    }

    @Override
    public void onChecked(boolean checked, GradeGroup item) {
        if (checked) {
            owner.getData().getGradeGroupMap().put(item.getName(), item);
        } else {
            owner.getData().getGradeGroupMap().remove(item.getName());
        }
    }
}
