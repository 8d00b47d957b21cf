/*
 * Keeps the zoom screen's title in step with the pager. The selected page index is looked up in
 * photoNames and set as the title, so photoNames needs an entry for every page. The other
 * callbacks are empty.
 */
package com.draralia.module.common.activity;

import android.support.v4.view.ViewPager;

class ZoomImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ZoomImageActivity activity;

    ZoomImagePageChangeListener(ZoomImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        activity.setTitleText(activity.photoNames.get(index));

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
