/*
 * Keeps a reference to the axis row, but its onClick has no body, so a click on any view it is set
 * on changes nothing.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

/**
 * Cancel handler for the download dialog. It is intentionally empty, so the download carries on.
 */
class AxisDownloadCancelClickListener implements View.OnClickListener {
    final ChineseLearnAxisItemRow owner;

    AxisDownloadCancelClickListener(ChineseLearnAxisItemRow row) {
        this.owner = row;
    }

    @Override
    public void onClick(View v) {
    }
}
