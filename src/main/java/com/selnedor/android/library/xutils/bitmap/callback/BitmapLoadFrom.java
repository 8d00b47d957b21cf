/*
 * Tells a callback where a bitmap came from: memory, the disk cache, or a fresh load from the uri.
 */
package com.selnedor.android.library.xutils.bitmap.callback;

/**
 * 图片来源
 */
public enum BitmapLoadFrom {
    MEMORY_CACHE, DISK_CACHE, URI
}
