package com.selnedor.android.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import com.selnedor.android.library.gif.GifImage;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.StorageMemoryInfo;
import com.lorvavik.client.AppConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds decoded images in memory keyed by url. Bitmaps go in a size-bounded LRU cache, and GIF
 * images are held through weak references that the garbage collector may clear. The two LRU caches
 * are static, so every instance shares them and only the first constructor call creates them. Null
 * urls or values are ignored on put and give null on get.
 */
public class MemoryCache {

	private static final MemoryCache INSTANCE = new MemoryCache();

	public static MemoryCache getInstance() {
		return INSTANCE;
	}

	/**
	 * Weak references let a GIF be collected while its url key stays in this map.
	 */
	Map<String, WeakReference<GifImage>> gifCache = new HashMap<String, WeakReference<GifImage>>();
	Map<String, SpannableString> spannableCache = new HashMap<String, SpannableString>();
	private static android.support.v4.util.LruCache<String, Bitmap> bitmapCache;
	private static android.support.v4.util.LruCache<String, Drawable> drawableCache;

	public MemoryCache() {
		if (bitmapCache == null) {
			// The budget is in the bitmap cache's kilobyte units: the available-memory value times
			// 1024, at least 2048, then an eighth of that capped at 1024. For example, 64 gives
			// 65536 / 8 = 8192, which is capped to 1024, and 0 gives 2048 / 8 = 256.
			int bitmapCacheSize = Math.max(StorageMemoryInfo.getAvailableMemoryMb() * 1024, 2048);
			logMemory("[create permanent memory cache] - size:" + bitmapCacheSize / 8);
			bitmapCache = new BitmapLruCache(this, Math.min(1024, bitmapCacheSize / 8));
		}
		if (drawableCache == null) {
			drawableCache = new DrawableLruCache(this, 10);
		}
	}

	public void putGif(String url, GifImage gif) {
		if (url != null && gif != null) {
			gifCache.put(url, new WeakReference<GifImage>(gif));
		}
	}

	public GifImage getGif(String url) {
		if (url == null)
			return null;
		return ActivityUtils.ReferenceHelper.get(gifCache.get(url));
	}

	public void putBitmap(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			bitmapCache.put(url, bitmap);
		}
	}

	public Bitmap getBitmap(String url) {
		if (url == null)
			return null;
		return bitmapCache.get(url);
	}

	public void storeBitmap(String url, Bitmap bitmap) {
		if (url != null && bitmap != null) {
			bitmapCache.put(url, bitmap);
		}
	}

	public Bitmap fetchBitmap(String url) {
		if (url == null)
			return null;
		return bitmapCache.get(url);
	}

	public void logMemory(String message) {
		if (AppConfig.debugMode) {
			System.out.println("[memory] - " + message);
		}
	}
}
