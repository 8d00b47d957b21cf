/*
 * Click handler for the root view of WeixinSharePopupWindow. It records a tracking click, then
 * dismisses the popup.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class ShareCloseClickListener implements View.OnClickListener {

    final WeixinSharePopupWindow owner;

    ShareCloseClickListener(WeixinSharePopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Because this listener sits on the root, a tap on the backdrop that no child view takes
        // closes the share popup.
        TrackManager.getInstance().trackClick("关闭了微信分享弹框");
        owner.dismiss();
    }
}
