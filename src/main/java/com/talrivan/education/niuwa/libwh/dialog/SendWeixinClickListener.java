/*
 * Records a tracking event and, when ErCodeDialog produced a QR bitmap, passes it to
 * WeixinShareManager.shareImage with 0 as the first argument. With a null bitmap, only the event
 * is recorded.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.draralia.module.common.handler.WeixinShareManager;
import com.talrivan.corefeature.education.handler.TrackManager;

class SendWeixinClickListener implements View.OnClickListener {
    final ErCodeDialog owner;

    final Bitmap qrBitmap;

    SendWeixinClickListener(ErCodeDialog owner, Bitmap qrBitmap) {
        this.owner = owner;
        this.qrBitmap = qrBitmap;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("添加家长弹框>点击转发到微信添加");
        if (qrBitmap != null) {
            WeixinShareManager.getInstance().shareImage(0, qrBitmap);
        }
    }
}
