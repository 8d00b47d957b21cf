/*
 * Records a click under a fixed tracking label and shares the QR bitmap as an image through the
 * WeChat share manager.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.draralia.module.common.handler.WeixinShareManager;
import com.talrivan.corefeature.education.handler.TrackManager;

class QrShareClickListener implements View.OnClickListener {
    final QrCodeDialog outerDialog;
    final Bitmap qrBitmap;

    QrShareClickListener(QrCodeDialog outerDialog, Bitmap qrBitmap) {
        this.outerDialog = outerDialog;
        this.qrBitmap = qrBitmap;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("添加家长弹框>点击转发到微信添加");
        // The bitmap is null when the dialog had no source string, and then only the click is
        // tracked.
        if (qrBitmap != null) {
            WeixinShareManager.getInstance().shareImage(0, qrBitmap);
        }
    }
}
