/*
 * Starts a two-step share chain. This callback keeps the context and bean, and the
 * ShareIconCountCallback it creates reads the bean back through this object when the count
 * returns.
 */
package com.draralia.module.common.handler;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;

class ShareIconLoadCallback implements Callback<Bitmap> {

    final WeixinShareManager manager;


    final Context context;
    final WeixinShareBean bean;


    ShareIconLoadCallback(WeixinShareManager manager, Context context, WeixinShareBean bean){
        super();
        this.manager = manager;
        this.context = context;
        this.bean = bean;
    }

    /**
     * With no bitmap the bean is shared the other way; otherwise the count is loaded first and
     * sharing waits for that callback.
     */
    public void execute(Bitmap bitmap) {
        if (bitmap == null) {
            manager.shareBeanAfterLoad(context, bean);
        } else {
            // loadCount hands an Integer on, which the next callback uses as the share type; the
            // bitmap travels inside that callback.
            ReciteResultHandler.getInstance().getActions().loadCount(context, new ShareIconCountCallback(this, bitmap));
        }
    }

}
