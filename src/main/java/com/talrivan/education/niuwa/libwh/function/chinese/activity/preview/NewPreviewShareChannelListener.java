/*
 * Built by shareUnit with a result whose WeChat data was checked. When a channel is chosen, it
 * makes webpage share content from that data's title, content and url plus a fixed icon, and hands
 * it to WeixinShareManager.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import com.draralia.module.common.handler.WeixinShareManager;
import com.talrivan.corefeature.education.datamodel.bean.ChineseResult;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.view.WeixinSharePopupWindow;

/**
 * Shares the list's WeChat page to the chosen channel: 0 is a chat, 1 the friends circle.
 */
class NewPreviewShareChannelListener implements WeixinSharePopupWindow.OnChannelSelectListener {
    final ChineseResult result;

    NewPreviewShareChannelListener(ChineseResult result) {
        this.result = result;
    }

    @Override
    public void onChannelSelected(int channel) {
        // getWeixin is called three times here, so it must still return non-null data when the
        // channel is picked.
        WeixinShareManager.getInstance().shareContent(channel, new WeixinShareManager.WebpageShareContent(result.getWeixin().getTitle(),
                result.getWeixin().getContent(), result.getWeixin().url(), R.drawable.icon_wxshare_play));
    }
}
