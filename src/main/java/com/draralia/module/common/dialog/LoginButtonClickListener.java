/*
 * When the login button is tapped, asks WeixinShareManager to start a Weixin login; the click
 * changes no dialog state itself.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.draralia.module.common.handler.WeixinShareManager;

class LoginButtonClickListener implements View.OnClickListener {

    final WeixinLoginDialog dialog;

    LoginButtonClickListener(WeixinLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WeixinShareManager.getInstance().requestLogin();
    }

}
