/*
 * Dismisses the CustomerServiceDialog, then asks WeixinShareManager to share the customer-service
 * URL from the user config, passing 0 as the first argument.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.draralia.module.common.handler.WeixinShareManager;
import com.talrivan.corefeature.education.client.UserDataManager;

class WeixinDaifuContactListener implements View.OnClickListener {

    final CustomerServiceDialog dialog;

    WeixinDaifuContactListener(CustomerServiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissSafely();
        WeixinShareManager.getInstance().shareQrCode(0, UserDataManager.getInstance().getUserConfig().getCsUrl());

    }
}
