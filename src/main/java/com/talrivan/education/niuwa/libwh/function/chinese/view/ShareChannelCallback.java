/*
 * Callback that passes the chosen channel number on to shareToWeixin of the popup held by an
 * InviteFriendWxClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import com.lorvavik.util.Callback;

class ShareChannelCallback implements Callback<Integer> {
    final InviteFriendWxClickListener wxListener;

    ShareChannelCallback(InviteFriendWxClickListener wxListener) {
        this.wxListener = wxListener;
    }

    @Override
    public void execute(Integer obj) {
        // intValue throws on a null argument, so callers must always pass a channel.
        wxListener.popup.shareToWeixin(obj.intValue());
    }
}
