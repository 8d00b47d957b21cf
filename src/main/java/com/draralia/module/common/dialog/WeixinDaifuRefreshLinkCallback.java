/*
 * Handles a tap on a link in the dialog's text: it records the click, then runs the dialog's
 * cancel callback.
 */
package com.draralia.module.common.dialog;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;

class WeixinDaifuRefreshLinkCallback implements Callback<SpannableBean> {
    final WeixinDaifuDialog dialog;

    WeixinDaifuRefreshLinkCallback(WeixinDaifuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void execute(SpannableBean spannableBean) {
        TrackManager.getInstance().trackClick("这里刷新");
        // The callback is optional; when none is set, only the click is tracked.
        if (this.dialog.cancelCallback != null) {
            this.dialog.cancelCallback.execute();
        }
    }
}
