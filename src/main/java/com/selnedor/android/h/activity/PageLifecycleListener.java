/*
 * Callbacks that BaseNavActivity and its subclasses invoke on page creation, on each later
 * lifecycle step, and once the back or action button has been added. Each is called after the
 * framework's own handling, with the page itself as the DataListenerProvider.
 */
package com.selnedor.android.h.activity;

import android.app.Activity;

public interface PageLifecycleListener
{
	void onBackNavCreated(BackNavActivity backNavActivity);

	void onActionNavCreated(ActionNavActivity actionNavActivity);

	void onPageStarted(DataListenerProvider dataListenerProvider);

	void onPageCreated(DataListenerProvider dataListenerProvider, Activity activity);

	void onPageResumed(DataListenerProvider dataListenerProvider);

	void onPagePaused(DataListenerProvider dataListenerProvider);

	void onPageStopped(DataListenerProvider dataListenerProvider);

	void onPageDestroyed(DataListenerProvider dataListenerProvider);
}
