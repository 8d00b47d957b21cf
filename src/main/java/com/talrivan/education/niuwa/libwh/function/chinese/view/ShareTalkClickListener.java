/*
 * Click handler for the talk channel of WeixinSharePopupWindow. It dismisses the popup, records
 * the click and reports channel 0.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class ShareTalkClickListener implements View.OnClickListener {

    final WeixinSharePopupWindow owner;

    ShareTalkClickListener(WeixinSharePopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Same order as the friends channel: dismiss, then track, then notify.
        owner.dismiss();
        TrackManager.getInstance().trackClick("微信普通分享");
        // Channel 0 marks this choice; with a null listener, the tap only closes the popup.
        if (owner.listener != null) {
            owner.listener.onChannelSelected(0);
        }
    }
}
