/*
 * Receives the share channel the user picked and shares the bean's weixin title, content and url
 * as a webpage with a fixed icon.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row;

import com.lorvavik.util.Callback;
import com.draralia.module.common.handler.WeixinShareManager;
import com.talrivan.education.niuwa.libwh.R;

class ShareChannelCallback implements Callback<Integer> {

    final ShareClickListener shareListener;

    ShareChannelCallback(ShareClickListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void execute(Integer param) {
        // The share data is read from the bean when the channel arrives. This relies on
        // ShareClickListener having already checked that getWeixin() is non-null.
        WeixinShareManager.getInstance().shareContent(param, new WeixinShareManager.WebpageShareContent(
                shareListener.bean.getWeixin().getTitle(),
                shareListener.bean.getWeixin().getContent(),
                shareListener.bean.getWeixin().url(), R.drawable.icon_wxshare_play));
    }
}
