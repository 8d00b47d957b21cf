/*
 * Maps string keys to weakly held values under a lock, so cached values can still be garbage
 * collected. Each put prunes entries that ReferenceHelper.isAlive rejects, and get returns null
 * for them.
 */
package com.selnedor.android.library.cache;

import com.selnedor.android.util.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeakValueCache<Type> {
	private Lock lock = new ReentrantLock();
	private Map<String, WeakReference<Type>> refs = new HashMap<String, WeakReference<Type>>();

	public void put(String key, Type value) {
		if (key != null && value != null) {
			lock.lock();
			refs.put(key, new WeakReference<Type>(value));
			// 检查
			Set<String> keys = refs.keySet();
			Map<String, WeakReference<Type>> chached = new HashMap<String, WeakReference<Type>>();
			for (String key1 : keys) {
				if (ActivityUtils.ReferenceHelper.isAlive(refs.get(key1))) {
					WeakReference<Type> reference = refs.get(key1);
					chached.put(key1, reference);
				}
			}
			refs = chached;
			lock.unlock();
		}
	}

	public Type get(String key) {
		// A null key and a dead reference both yield null.
		if (key != null) {
			lock.lock();
			WeakReference<Type> reference = refs.get(key);
			Type result = ActivityUtils.ReferenceHelper.isAlive(reference)?reference.get():null;
			lock.unlock();
			return result;
		}
		return null;
	}
}
