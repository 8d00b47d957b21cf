/*
 * Shows a login layout whose button starts a Weixin login request. The dialog registers a
 * WeixinLoginResponseHandler as its event subscriber. That handler exchanges the returned code,
 * and its reply callback runs loginCallback and dismisses the dialog.
 */
package com.draralia.module.common.dialog;

import android.os.Bundle;
import android.widget.Button;

import com.lorvavik.util.ActionListener;
import com.talrivan.app.R;

public class WeixinLoginDialog extends BaseDialogFragment {

    ActionListener loginCallback;

    /**
     * loginCallback is a field, not an argument, so only instances built here carry it.
     */
    public static WeixinLoginDialog newInstance(ActionListener loginCallback) {
        final WeixinLoginDialog frag = new WeixinLoginDialog();
        frag.setArguments(new Bundle());
        frag.loginCallback = loginCallback;
        return frag;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_weixin_login_layout);
        setupLoginButton();
    }

    private void setupLoginButton() {
        Button loginBt = (Button) findContentView(R.id.bt_weixin_login);
        loginBt.setOnClickListener(new LoginButtonClickListener(WeixinLoginDialog.this));
    }

    @Override
    protected Object createEventSubscriber() {
        return new WeixinLoginResponseHandler(WeixinLoginDialog.this);
    }

}
