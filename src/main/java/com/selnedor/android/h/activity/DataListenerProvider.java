/*
 * Exposes a page's data listener object to the PageLifecycleListener callbacks that receive the
 * page.
 */
package com.selnedor.android.h.activity;

public interface DataListenerProvider
{
	Object getDefaultDataListener();
}
