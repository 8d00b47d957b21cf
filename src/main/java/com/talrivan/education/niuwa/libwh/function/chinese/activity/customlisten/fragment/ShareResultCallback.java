/*
 * Takes the integer loaded for ShareClickListener and hands it to WeixinShareManager, along with a
 * webpage share built from the uploaded list's weixin title, content and url and a fixed play
 * icon. It relies on ShareClickListener having checked that the weixin data is not null.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.WeixinShareManager;

class ShareResultCallback implements Callback<Integer> {
    final ShareClickListener clickListener;

    ShareResultCallback(ShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void execute(Integer integer) {
        WeixinShareManager.getInstance().shareContent(integer,new WeixinShareManager.WebpageShareContent(clickListener.callback.response.getBody()
                .getWeixin().getTitle(),clickListener.callback.response.getBody()
                .getWeixin().getContent(),clickListener.callback.response.getBody()
                .getWeixin().url(), R.drawable.icon_wxshare_play));
    }
}
