/*
 * Keeps portraitPageControl in step with its pager: each selected page index is passed to the
 * activity's indicator, and the scroll and scroll-state callbacks do nothing.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.support.v4.view.ViewPager;

class AvatarPageChangeListener implements ViewPager.OnPageChangeListener
{
	final ChoosePortraitActivity activity;
	
	AvatarPageChangeListener(ChoosePortraitActivity p_activity)
	{
		activity = p_activity;
	}
	
	@Override
	public void onPageScrolled(int p_position, float arg1, int arg2)
	{
	}
	
	@Override
	public void onPageSelected(int p_position)
	{
		activity.portraitPageControl.setCurrentItem(p_position);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}
}
