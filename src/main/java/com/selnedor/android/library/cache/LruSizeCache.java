/*
 * A bounded set of keys, evicted in insertion order under one lock, where each key counts as size
 * 1.
 */
package com.selnedor.android.library.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LruSizeCache {
	private int maxSize = 1;
	// FIFO
	private Lock lock = new ReentrantLock();
	private Map<Object, Integer> sizes = new HashMap<Object, Integer>();
	private List<Object> keys = new ArrayList<Object>();
	private int currentSize = 0;

	public LruSizeCache(int maxSize) {
		// A non-positive size keeps the default of 1.
		if (maxSize > 0) {
			this.maxSize = maxSize;
		}
	}

	private void evictAndAdd(Object key, int size) {
		// The check is strict. With maxSize 2, adding a, b, c keeps all three keys; adding d then
		// evicts a before appending, leaving b, c, d.
		if (currentSize > maxSize) {
			Object firstKey = keys.get(0);
			int firstSize = sizes.get(firstKey);
			keys.remove(0);
			sizes.remove(firstKey);
			currentSize -= firstSize;
			evictAndAdd(key, size);
		} else {
			keys.add(key);
			sizes.put(key, size);
			currentSize += size;
		}
	}

	public void add(Object key) {
		if (key != null) {
			lock.lock();
			Integer size = sizes.get(key);
			// A key that is already present stays in place rather than moving to the end.
			if (size == null) {
				evictAndAdd(key, 1);
			}
			lock.unlock();
		}
	}

}
