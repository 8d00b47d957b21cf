/*
 * Second step of an icon share: once the count arrives, shares the outer callback's bean as a
 * webpage with the bitmap already loaded.
 */
package com.draralia.module.common.handler;

import android.graphics.Bitmap;

import com.lorvavik.util.Callback;

class ShareIconCountCallback implements Callback<Integer> {

    final ShareIconLoadCallback loadCallback;


    final Bitmap bitmap;

    ShareIconCountCallback(ShareIconLoadCallback outer, Bitmap bitmap) {
        super();
        this.loadCallback = outer;
        this.bitmap = bitmap;
    }

    /**
     * The shared icon is scaled to 96x96 whatever the source size.
     */
    public void execute(Integer shareType) {
        // Title, content and url come from the outer load callback's bean; a null shareType throws
        // on unboxing.
        WeixinShareManager.getInstance().shareContent(shareType.intValue(), new WeixinShareManager.WebpageShareContent(loadCallback.bean.getTitle(), loadCallback.bean.getContent(), loadCallback.bean.url(), Bitmap.createScaledBitmap(this.bitmap, 96, 96, true)));
    }

}
