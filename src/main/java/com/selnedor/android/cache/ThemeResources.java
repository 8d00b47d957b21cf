/*
 * Keeps pools of pre-inflated views per layout id, so a screen can take a ready view instead of
 * inflating one. obtainView takes a pooled view or inflates one on the spot. It then queues a
 * background task that inflates one more into the pool, so the pool is topped up after each use.
 * Layout id 0 is treated as no layout everywhere.
 */
package com.selnedor.android.cache;

import android.view.LayoutInflater;
import android.view.View;

import com.selnedor.android.util.AppContextHolder;
import com.lorvavik.client.executor.TaskExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ThemeResources {
	private static final ThemeResources INSTANCE = new ThemeResources();

	public static ThemeResources getInstance() {
		return INSTANCE;
	}

	// Pools of inflated views, keyed by layout id
	protected Map<Integer, ConcurrentLinkedQueue<View>> viewPools;

	public ThemeResources() {
		viewPools = new HashMap<Integer, ConcurrentLinkedQueue<View>>();
	}

	public void prefillViews(int layoutId, int amount) {
		if (layoutId == 0 || amount < 1)
			return;

		for (int i = 0; i < amount; i++) {
			// The pool for a layout id is created on its first use.
			ConcurrentLinkedQueue<View> pool = viewPools.get(layoutId);
			if (pool == null) {
				pool = new ConcurrentLinkedQueue<View>();
				viewPools.put(layoutId, pool);
			}
			// Views are inflated with the application context and no parent, so the root's layout
			// parameters from XML are not applied.
			View view = LayoutInflater.from(AppContextHolder.getAppContext()).inflate(layoutId, null);
			pool.offer(view);
		}
	}

	public View pollView(int layoutId) {
		if (layoutId == 0)
			return null;

		ConcurrentLinkedQueue<View> pool = viewPools.get(layoutId);
		if (pool != null) {
			View view = pool.poll();
			return view;
		}
		return null;
	}

	public View obtainView(int layoutId) {
		if (layoutId == 0)
			return null;

		// With two pooled views, a call takes one and the task later adds one back. With an empty
		// pool, the view is inflated here and the task leaves one waiting in the pool.
		View view = pollView(layoutId);
		if (view == null)
			view = LayoutInflater.from(AppContextHolder.getAppContext()).inflate(layoutId, null);

		// refill the pool in the background
		TaskExecutor.getInstance().submitTask(new PrefillTask(this, layoutId));
		return view;
	}

	public void preloadLayout(int layoutId, int amount) {
		prefillViews(layoutId, amount);
	}

	public void cacheView(int layoutId, int amount) {
		prefillViews(layoutId, amount);
	}

	public View inflate(int layoutId) {
		return obtainView(layoutId);
	}

	public View getLayout(int layoutId) {
		return obtainView(layoutId);
	}

	public View getThemedLayout(int layoutId) {
		return obtainView(layoutId);
	}

	public View resolveLayout(int layoutId) {
		return obtainView(layoutId);
	}
}
