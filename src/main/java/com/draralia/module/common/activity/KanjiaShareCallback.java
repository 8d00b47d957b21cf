/*
 * Shares the kanjia (bargain) page to the chosen WeChat target as a webpage, built from the
 * owner's bean title, content and url with the kanjia share icon. Before sharing, it marks the
 * owner's activity to refresh when resumed.
 */
package com.draralia.module.common.activity;

import com.lorvavik.util.Callback;
import com.talrivan.app.R;
import com.draralia.module.common.handler.WeixinShareManager;
import com.draralia.module.common.handler.WeixinShareManager.WebpageShareContent;

class KanjiaShareCallback implements Callback<Integer> {
    final WeixinShareClickListener owner;

    KanjiaShareCallback(WeixinShareClickListener activity) {
        owner = activity;
    }

    @Override
    public void execute(Integer shareTo) {
        // This is set before the share screen opens. When the user comes back, onResume (as in
        // PermissionGroupActivity) clears the flag and posts a reload.
        owner.activity.refreshOnResume = true;
        WeixinShareManager.getInstance().shareContent(shareTo.intValue(), new WebpageShareContent(owner.bean.getTitle(), owner.bean.getContent(), owner.bean.url(), R.drawable.icon_weixin_share_kanjia));
    }
}
