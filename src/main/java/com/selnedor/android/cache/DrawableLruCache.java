/*
 * An LRU cache of drawables keyed by string. Every entry counts as 1, so the size given to the
 * constructor is the most entries kept. Removals go to an overridable hook that does nothing here.
 */
package com.selnedor.android.cache;

import android.graphics.drawable.Drawable;

class DrawableLruCache extends android.support.v4.util.LruCache {
	final MemoryCache cache;

	DrawableLruCache(MemoryCache cache, int maxSize) {
		super(maxSize);
		this.cache = cache;
	}

	@Override
	protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
		onEntryRemoved(evicted, (String) key, (Drawable) oldValue, (Drawable) newValue);
	}

	@Override
	protected int sizeOf(Object key, Object drawable) {
		return drawableSize((String) key, (Drawable) drawable);
	}

	/**
	 * Gets the size of the drawable, by default it will return 1.
	 * 
	 */
	protected int drawableSize(String key, Drawable drawable) {
		// With a fixed weight of 1, a cache of size 10 evicts its least recently used entry when
		// an eleventh is added.
		int size = 1;
		return size;
	}

	protected void onEntryRemoved(boolean evicted, String key, Drawable oldValue, Drawable newValue) {
	}
}
