/*
 * Puts a load's result on the view: an ImageView gets it as its image, and any other view gets it
 * as its background. Both methods can be overridden by a subclass.
 */
package com.selnedor.android.library.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.selnedor.android.library.xutils.bitmap.BitmapDisplayConfig;

/**
 * 默认的加载回调：成功时显示图片，失败时显示失败占位图
 */
public class DefaultBitmapLoadCallBack {

    public void onLoadCompleted(View view, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            // setBackgroundDrawable is the older name of setBackground and exists on every API
            // level.
            view.setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
        }
    }

    /**
     * The failure drawable is passed on as given, even when config has none.
     */
    public void onLoadFailed(View view, String uri, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
