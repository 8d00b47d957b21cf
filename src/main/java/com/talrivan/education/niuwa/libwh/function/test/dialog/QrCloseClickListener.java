/*
 * Records a click event under a fixed tracking label and then dismisses the QR code dialog it was
 * built with.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class QrCloseClickListener implements View.OnClickListener {
    final QrCodeDialog outerDialog;

    QrCloseClickListener(QrCodeDialog outerDialog) {
        this.outerDialog = outerDialog;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("添加家长弹框>关闭");
        outerDialog.dismiss();
    }
}
