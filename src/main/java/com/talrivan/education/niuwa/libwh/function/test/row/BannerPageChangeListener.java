/*
 * Forwards page selections from the banner's ViewPager to the owner's rectangle page control and
 * ignores scroll progress and scroll-state changes.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final BannerRowAdapter owner;

    BannerPageChangeListener(BannerRowAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // keeps the rectangle page control in step with the pager
    @Override
    public void onPageSelected(int position) {
        // This is the raw pager position. In loop mode it can be far larger than the page count,
        // and it is passed on without being reduced.
        owner.holder.pageControl.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
