/*
 * Keeps the zoom dialog's title in step with the pager by showing the photo name at the selected
 * position, so photoNames must line up index for index with the pages.
 */
package com.draralia.module.common.dialog;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ZoomImageDialog dialog;

    PageChangeListener(ZoomImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        dialog.titleView.setText(dialog.photoNames.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
