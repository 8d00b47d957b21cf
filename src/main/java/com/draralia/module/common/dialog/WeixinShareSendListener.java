/*
 * Dismisses the WeixinDaifuDialog, runs its sendCallback if one is set, then shares the captured
 * bean through WeixinShareManager with 0 as the first argument.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.draralia.module.common.handler.WeixinShareManager;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;

class WeixinShareSendListener implements View.OnClickListener  {

    final WeixinDaifuDialog dialog;
    final WeixinShareBean shareBean;

    WeixinShareSendListener(WeixinDaifuDialog dialog, WeixinShareBean shareBean) {
        this.dialog = dialog;
        // The same bean the dialog read from its arguments.
        this.shareBean = shareBean;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissSafely();
        if (dialog.sendCallback != null) {
            dialog.sendCallback.execute();
        }

        WeixinShareManager.getInstance().shareBeanToScene(0, shareBean);
    }

}
