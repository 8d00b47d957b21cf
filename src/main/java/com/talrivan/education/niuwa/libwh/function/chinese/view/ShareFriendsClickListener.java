/*
 * Click handler for the friends channel of WeixinSharePopupWindow. It dismisses the popup, records
 * the click and reports channel 1.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class ShareFriendsClickListener implements View.OnClickListener {

    final WeixinSharePopupWindow owner;

    ShareFriendsClickListener(WeixinSharePopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the listener runs, so whatever the listener opens does not
        // appear under the share popup.
        owner.dismiss();
        TrackManager.getInstance().trackClick("微信朋友圈分享");
        // With no listener set, the tap only closes the popup.
        if (owner.listener != null) {
            owner.listener.onChannelSelected(1);
        }
    }
}
