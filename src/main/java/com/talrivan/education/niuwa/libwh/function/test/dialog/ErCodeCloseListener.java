/*
 * Click handler for the QR dialog's close icon: it records a click event with TrackManager under a
 * fixed label, then dismisses the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class ErCodeCloseListener implements View.OnClickListener {
    final ErCodeDialog dialog;

    ErCodeCloseListener(ErCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("添加家长弹框>关闭");
        dialog.dismiss();
    }
}
