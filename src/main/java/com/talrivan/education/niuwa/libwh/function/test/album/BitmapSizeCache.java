/*
 * Caches bitmaps with least-recently-used eviction and weighs each entry by its pixel bytes, so
 * the size given to the constructor is a byte budget rather than an entry count.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapSizeCache extends LruCache<String, Bitmap> {
    final ImageLoader owner;

    BitmapSizeCache(ImageLoader loader, int maxSize) {
        super(maxSize);
        this.owner = loader;
    }

    protected int bitmapSize(String key, Bitmap value) {
        // Row bytes times rows: a 100 by 100 ARGB_8888 bitmap has 400 bytes per row, so it counts
        // as 400 * 100 = 40000 against the budget.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return bitmapSize(key, value);
    }
}
