/*
 * Click handler for the send-to-WeChat row: it logs the click, then shares the QR bitmap captured
 * when the dialog was built.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.WeixinShareManager;

class ErCodeSendWeixinListener implements View.OnClickListener {
    final ErCodeDialog dialog;
    final Bitmap qrBitmap;

    ErCodeSendWeixinListener(ErCodeDialog dialog, Bitmap qrBitmap) {
        this.dialog = dialog;
        this.qrBitmap = qrBitmap;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("添加家长弹框>点击转发到微信添加");
        // With no QR source the bitmap is null, so the click is still logged but nothing is
        // shared.
        if (qrBitmap != null) {
            WeixinShareManager.getInstance().shareImage(0, qrBitmap);
        }
    }
}
