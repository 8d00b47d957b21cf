/*
 * Holds the manager, share type and bean captured when an icon load starts, and turns the loaded
 * bitmap into one share on that manager. The share type stays the one captured at the request.
 */
package com.draralia.module.common.handler;

import android.graphics.Bitmap;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;

class SceneShareIconLoadCallback implements Callback<Bitmap> {


    final WeixinShareManager manager;


    final WeixinShareBean bean;

    final int shareType;

    SceneShareIconLoadCallback(WeixinShareManager manager, int shareType, WeixinShareBean bean){
        super();
        this.manager = manager;
        this.shareType = shareType;
        this.bean = bean;
    }

    /**
     * With no bitmap the share falls back to the bean's scene route; otherwise a webpage share
     * with a 96x96 icon is sent.
     */
    public void execute(Bitmap bitmap) {
        if (bitmap == null) {
            manager.shareBeanToScene(shareType, bean);
        } else {
            // A scaled copy is passed on; for example a 400x300 source becomes 96x96 with
            // filtering, so its aspect ratio is not kept.
            manager.shareContent(shareType, new WeixinShareManager.WebpageShareContent(bean.getTitle(), bean.getContent(), bean.url(), Bitmap.createScaledBitmap(bitmap, 96, 96, true)));
        }
    }

}
