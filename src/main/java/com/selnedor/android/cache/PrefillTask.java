/*
 * Task that, when run, adds one freshly inflated view for its layout id to the view pool it was
 * given.
 */
package com.selnedor.android.cache;

import com.lorvavik.util.ActionListener;

class PrefillTask implements ActionListener {
	final ThemeResources viewCache;
	final int layoutId;

	PrefillTask(ThemeResources viewCache, int layoutId) {
		this.viewCache = viewCache;
		this.layoutId = layoutId;
	}

	@Override
	public void execute() {
		viewCache.prefillViews(layoutId, 1);
	}
}
