/*
 * Keeps the guide screen's page indicator in step with the pager and shows the confirm text only
 * while the last guide page is selected; scroll events are ignored.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final LearnGuidePageActivity activity;
    GuidePageChangeListener(LearnGuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
	public void onPageSelected(int i) {
        activity.pageControl.setCurrentItem(i);
        // With four guide images, only index 3 reveals the confirm text, and swiping back hides it
        // again.
        if (i == activity.guidePageIds.length - 1) {
            activity.confirmText.setVisibility(View.VISIBLE);
        } else {
            activity.confirmText.setVisibility(View.GONE);
        }
    }

    @Override
	public void onPageScrollStateChanged(int state) {
    }
}
