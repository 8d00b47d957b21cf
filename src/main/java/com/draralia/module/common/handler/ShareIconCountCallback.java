package com.draralia.module.common.handler;

import android.graphics.Bitmap;

import com.lorvavik.util.Callback;

class ShareIconCountCallback implements Callback<Integer> {

    final ShareIconLoadCallback this$0;


    final Bitmap bitmap;

    ShareIconCountCallback(ShareIconLoadCallback outer, Bitmap bitmap) {
        super();
        this.this$0 = outer;
        this.bitmap = bitmap;
    }

    /**
     * The shared icon is scaled to 96x96 whatever the source size.
     */
    public void execute(Integer shareType) {
        WeixinShareManager.getInstance().shareContent(shareType.intValue(), new WeixinShareManager.WebpageShareContent(this$0.bean.getTitle(), this$0.bean.getContent(), this$0.bean.url(), Bitmap.createScaledBitmap(this.bitmap, 96, 96, true)));
    }

}
