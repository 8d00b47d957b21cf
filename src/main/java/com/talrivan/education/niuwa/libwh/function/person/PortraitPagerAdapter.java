/*
 * Serves the activity's normalFragments list as pager pages: getItem returns the fragment at the
 * given index, and getCount returns the list's current size.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

class PortraitPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{
	final ChoosePortraitActivity activity;
	
	PortraitPagerAdapter(ChoosePortraitActivity p_activity, FragmentManager fm)
	{
		super(fm);
		activity = p_activity;
	}

	@Override
	public Fragment getItem(int arg0)
	{
		return activity.normalFragments.get(arg0);
	}

	@Override
	public int getCount()
	{
		return activity.normalFragments.size();
	}
}
