/*
 * Both filter popups share this as their positive-button action, tying the popup's ticked choices
 * to a reload of the list.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;

/**
 * Confirming a filter popup writes the saved grades and books back as the working filter and
 * reloads the list from its first page.
 */
class FilterConfirmClickListener implements View.OnClickListener {
    final FilterMenuRow owner;

    FilterConfirmClickListener(FilterMenuRow filterMenuRow) {
        this.owner = filterMenuRow;
    }

    @Override
    public void onClick(View v) {
        // Must run before refresh, which loads with the working state, because the popup's ticks
        // only changed the saved copy.
        owner.getData().restoreState();
        ProgressDialogManager.show(owner.getContext());
        owner.getData().refresh();
    }
}
