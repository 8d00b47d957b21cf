/*
 * Handles a tap on a link in the dialog's text. It tracks the click, dismisses the dialog, then
 * passes the csUrl from the user config to shareQrCode.
 */
package com.draralia.module.common.dialog;

import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.WeixinShareManager;

class WeixinDaifuServiceLinkCallback implements Callback<SpannableBean> {
    final WeixinDaifuDialog dialog;

    WeixinDaifuServiceLinkCallback(WeixinDaifuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void execute(SpannableBean spannableBean) {
        TrackManager.getInstance().trackClick("微信客服");
        // The dialog is dismissed before the share starts, so it is gone whatever the share then
        // does.
        this.dialog.dismiss();
        WeixinShareManager.getInstance().shareQrCode(0, UserDataManager.getInstance().getUserConfig().getCsUrl());
    }
}
