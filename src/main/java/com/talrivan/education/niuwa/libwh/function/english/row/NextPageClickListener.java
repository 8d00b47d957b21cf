/*
 * Moves the slider row's pager one page forward with animation; the pager clamps the index, so a
 * click on the last page leaves it there.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final ReadSliderRow.SliderHolder holder;
    final ReadSliderRow owner;

     NextPageClickListener(ReadSliderRow readSliderRow, ReadSliderRow.SliderHolder sliderHolder) {
        owner = readSliderRow;
        holder = sliderHolder;
    }

    @Override
    public void onClick(View view) {
        holder.pager.setCurrentItem(holder.pager.getCurrentItem() + 1, true);
    }
}
