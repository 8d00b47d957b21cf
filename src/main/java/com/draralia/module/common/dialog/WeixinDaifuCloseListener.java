/*
 * Logs a "关闭" click through TrackManager and then dismisses the CustomerServiceDialog, so the
 * click is recorded before the dialog goes away.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class WeixinDaifuCloseListener implements View.OnClickListener {

    final CustomerServiceDialog dialog;

    WeixinDaifuCloseListener(CustomerServiceDialog dialog) {
        this.dialog = dialog;

    }
    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("关闭");
        dialog.dismissSafely();
    }

}
