/*
 * Confirm listener that records a tracking click and then starts the download through the parent
 * DownloadClickListener's row, passing that listener's book and view.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

/**
 * Confirm button of the mobile-data dialog. It reuses the parent's book and view so the download
 * rebinds the same row.
 */
class AxisDownloadConfirmListener implements View.OnClickListener {
    /**
     * Only this reference is stored; book, view and row are read through it when the button is
     * clicked.
     */
    final DownloadClickListener parent;

    AxisDownloadConfirmListener(DownloadClickListener owner) {
        this.parent = owner;
    }

    @Override
    public void onClick(View v) {

        TrackManager.getInstance().trackClick("确定");

        // Reached only by confirming; closing the dialog any other way starts nothing.
        this.parent.owner.startDownload(this.parent.book, this.parent.view);
    }
}
