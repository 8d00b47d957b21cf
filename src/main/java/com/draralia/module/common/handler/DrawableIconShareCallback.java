/*
 * Once a share type is chosen, shares the bean as a webpage with a bundled drawable as its icon.
 * The share goes through the manager singleton, not through the held manager field.
 */
package com.draralia.module.common.handler;

import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.lorvavik.util.Callback;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;

class DrawableIconShareCallback implements Callback<Integer> {

    final WeixinShareManager manager;

    final WeixinShareBean bean;

    DrawableIconShareCallback(WeixinShareManager manager, WeixinShareBean bean){
        super();
        this.manager = manager;
        this.bean = bean;
    }

    /**
     * The icon is resolved by file name, with the default share icon when none resolves.
     */
    public void execute(Integer shareType) {
        int icon = KeyboardUtil.resolveIcon(bean.getIcon_filename(), R.drawable.icon_wxshare);
        // shareType is unboxed, so a null type throws; title, content and url come straight from
        // the bean.
        WeixinShareManager.getInstance().shareContent(shareType.intValue(), new WeixinShareManager.WebpageShareContent(bean.getTitle(), bean.getContent(), bean.url(), icon));
    }

}
