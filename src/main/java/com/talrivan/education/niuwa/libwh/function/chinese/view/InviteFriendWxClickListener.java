/*
 * Handles the invite button. It closes the popup and logs a click event, then asks
 * ReciteResultHandler's actions to load a count. Inside that callback it shares to WeChat's
 * chat-session scene through shareToWeixin.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

class InviteFriendWxClickListener implements View.OnClickListener {
    final InviteFriendPopupWindow popup;

    InviteFriendWxClickListener(InviteFriendPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();

        TrackManager.getInstance().trackClick("微信邀请好友");
        ReciteResultHandler.getInstance().getActions().loadCount(popup.context, new Callback() {
            @Override
            public void execute(Object parameter) {
                // This runs only when loadCount invokes the callback, and the parameter it passes
                // is ignored. If shareToWeixin finds no share config, it shows its network
                // message.
                popup.shareToWeixin(SendMessageToWX.Req.WXSceneSession);
            }
        });
    }
}
