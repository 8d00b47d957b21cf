package com.talrivan.education.niuwa.libwh.function.english.row;

import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Keeps the slider's "current / total" counter label in step with the pager while it scrolls.
 */
class PageCountListener implements ViewPager.OnPageChangeListener {
    final ReadSliderRow owner;
    final ReadSliderRow.SliderHolder holder;
    final List items;

    PageCountListener(ReadSliderRow readSliderRow, ReadSliderRow.SliderHolder sliderHolder, List list) {
        this.owner = readSliderRow;
        this.holder = sliderHolder;
        this.items = list;
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageSelected(int value) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is zero-based, so the first of five items reads "1 / 5". This runs on every
        // scroll callback, so the label changes as soon as a new page becomes the leftmost visible
        // one.
        this.holder.numberView.setText((CharSequence)(position + 1 + " / " + this.items.size()));
    }
}
