/*
 * Works out the largest size worth decoding: the whole screen, or the smaller size of an ImageView
 * when its size is already known.
 */
package com.selnedor.android.library.xutils.bitmap;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnedor.android.library.xutils.bitmap.core.BitmapSize;

public class BitmapCommonUtils {

    public static BitmapSize getScreenSize() {
        // Resources.getSystem needs no Context.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new BitmapSize(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * 控件已有确定尺寸（布局参数或测量值）时按控件尺寸限制，否则用给定的最大宽高
     */
    public static BitmapSize optimizeMaxSizeByView(ImageView view, int maxImageWidth, int maxImageHeight) {
        int width = maxImageWidth;
        int height = maxImageHeight;
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Positive layout-params sizes win; MATCH_PARENT and WRAP_CONTENT are negative, so the
            // measured size is used then, which is 0 before layout.
            int viewWidth = params != null && params.width > 0 ? params.width : view.getWidth();
            int viewHeight = params != null && params.height > 0 ? params.height : view.getHeight();
            // e.g. limits 1080x1920, params width 300 and WRAP_CONTENT height before layout give
            // 300x1920.
            if (viewWidth > 0 && (width <= 0 || viewWidth < width)) {
                width = viewWidth;
            }
            if (viewHeight > 0 && (height <= 0 || viewHeight < height)) {
                height = viewHeight;
            }
        }
        return new BitmapSize(width, height);
    }
}
