/*
 * A Runnable that re-enters BaseFragment.whenReady, which either runs the callback or schedules
 * another such task 100 ms later.
 */
package com.selnedor.android.fragment;

import com.lorvavik.util.Callback;

class ReadyCallbackTask implements  Runnable
{
	final Callback<BaseFragment> callback ;
	final BaseFragment fragment ;
	ReadyCallbackTask(BaseFragment fragment, Callback<BaseFragment> callback) {
		this.fragment =fragment ;
		this.callback= callback ;
	}
	@Override
	public void run() {
		fragment.whenReady(callback);
	}
}
