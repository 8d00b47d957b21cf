/*
 * Builds the BitmapCache of one BitmapUtils: a memory cache sized from the heap limit and a disk
 * directory under the app's cache directory.
 */
package com.selnedor.android.library.xutils.bitmap;

import android.content.Context;

import com.selnedor.android.library.xutils.bitmap.core.BitmapCache;

import java.io.File;

/**
 * BitmapUtils 的全局设置：共用的缓存
 */
public class BitmapGlobalConfig {
    private final BitmapCache bitmapCache;

    /**
     * memorySize is in bytes, capped to an int because LruCache sizes are ints; e.g. a 256MB heap
     * gives 32MB.
     */
    public BitmapGlobalConfig(Context context) {
        // 内存缓存用可用内存的 1/8
        int memorySize = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        // The directory is created at the first save, not here.
        File dir = new File(context.getCacheDir(), "xBitmapCache");
        bitmapCache = new BitmapCache(dir, memorySize);
    }

    public BitmapCache getBitmapCache() {
        return bitmapCache;
    }
}
