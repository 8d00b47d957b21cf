/*
 * An LRU cache of bitmaps keyed by string, whose budget is counted in kilobytes. Removals are
 * forwarded to an overridable hook that does nothing here.
 */
package com.selnedor.android.cache;

import android.graphics.Bitmap;

class BitmapLruCache extends android.support.v4.util.LruCache {
	final MemoryCache cache;

	BitmapLruCache(MemoryCache cache, int size) {
		super(size);
		this.cache = cache;
	}

	@Override
	protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
		onEntryRemoved(evicted, (String) key, (Bitmap) oldValue, (Bitmap) newValue);
	}

	@Override
	protected int sizeOf(Object key, Object bitmap) {
		return bitmapSize((String) key, (Bitmap) bitmap);
	}

	/**
	 * Gets the size of the bitmap in KB.
	 */
	protected int bitmapSize(String key, Bitmap bitmap) {
		// The format of bitmap size is KB.
		int size = bitmap.getRowBytes() * bitmap.getHeight() / 1024;

		// Integer division rounds down. A 100x100 bitmap with 400 row bytes gives 40000 / 1024 =
		// 39, and any bitmap under 1024 bytes counts as 0.
		return size;
	}

	protected void onEntryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
	}
}
