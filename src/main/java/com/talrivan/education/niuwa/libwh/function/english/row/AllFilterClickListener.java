package com.talrivan.education.niuwa.libwh.function.english.row;

import android.app.Activity;
import android.view.View;

import com.selnedor.android.library.popupmenu.WindowMenu;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * The "All" tab clears every filter and reloads the data, showing a progress dialog while it
 * loads.
 */
class AllFilterClickListener implements View.OnClickListener {
    final FilterMenuRow owner;
    final FilterMenuRow.FilterMenuViewHolder holder;

    AllFilterClickListener(FilterMenuRow filterMenuRow, FilterMenuRow.FilterMenuViewHolder filterMenuViewHolder) {
        this.owner = filterMenuRow;
        this.holder = filterMenuViewHolder;
    }

    @Override
    public void onClick(View v) {
        // The tab states are set before reloading so the UI shows "All" straight away.
        this.holder.gradeTab.setSelected(false);
        this.holder.courseTab.setSelected(false);
        this.holder.allTab.setSelected(true);
        // Any open filter popup is closed first, which requires the row's context to be an
        // Activity.
        WindowMenu.removeMenuViewsFrom((Activity)this.owner.getContext());
        this.owner.getData().reset();
        ProgressDialogManager.show(this.owner.getContext());
        this.owner.getData().refresh();
        TrackManager.getInstance().trackClick("筛选：全部");
    }
}
