/*
 * Names each page by the simple name of its runtime class, as used in BaseActivity's timing
 * entries.
 */
package com.selnedor.android.h.activity;

import android.support.v4.app.FragmentActivity;

public class NamedBaseActivity extends FragmentActivity
{
	public String getPageName()
	{
		return getClass().getSimpleName();
	}
}
