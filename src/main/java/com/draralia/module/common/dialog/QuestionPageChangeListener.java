/*
 * Forwards page selections from a ViewPager to the owning dialog's page indicator; the scroll
 * callbacks exist only because the interface requires them.
 */
package com.draralia.module.common.dialog;

import android.support.v4.view.ViewPager;

/**
 * Keeps the page indicator on the page the pager selected.
 */
class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {
    final QuestionPagerDialog dialog;

    QuestionPageChangeListener(QuestionPagerDialog myDialog) {
        this.dialog = myDialog;
    }

    /**
     * Scroll state and offset changes are ignored; only onPageSelected moves the indicator.
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int index, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
         // Relies on pageControl having been set, which only happens when questions were present.
         dialog.pageControl.setCurrentItem(index);
    }
}
