/*
 * Logs a "关闭" click with TrackManager and then dismisses the WeixinDaifuDialog; neither of the
 * dialog's callbacks runs.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class WeixinShareCloseListener implements View.OnClickListener  {

    final WeixinDaifuDialog dialog;

    WeixinShareCloseListener(WeixinDaifuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("关闭");
        dialog.dismissSafely();

    }

}
