/*
 * Receives a share scene and asks WeixinShareManager to share a webpage. The webpage is built from
 * the stored result's Weixin title, content and url, together with a fixed icon drawable.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import com.lorvavik.util.Callback;
import com.draralia.module.common.handler.WeixinShareManager;
import com.talrivan.corefeature.education.datamodel.bean.ChineseResult;
import com.talrivan.education.niuwa.libwh.R;

class ListenWeixinShareCallback implements Callback<Integer> {
    final ListenPreviewShareClickListener shareListener;
    /**
     * The result is captured when the callback is built, so a later share uses that same result
     * object.
     */
    final ChineseResult result;

    ListenWeixinShareCallback(ListenPreviewShareClickListener shareListener, ChineseResult result) {
        this.shareListener = shareListener;
        this.result = result;
    }

    @Override
    public void execute(Integer scene) {
        WeixinShareManager.getInstance().shareContent(scene, new WeixinShareManager.WebpageShareContent(result.getWeixin().getTitle(),
                result.getWeixin().getContent(), result.getWeixin().url(), R.drawable.icon_wxshare_play));
    }
}
