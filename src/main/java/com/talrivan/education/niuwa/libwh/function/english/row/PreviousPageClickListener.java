/*
 * Moves the slider row's pager one page back with animation; the pager clamps a negative index to
 * 0, so a click on the first page leaves it there.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

class PreviousPageClickListener implements View.OnClickListener {
    final ReadSliderRow.SliderHolder holder;
    final ReadSliderRow owner;

     PreviousPageClickListener(ReadSliderRow readSliderRow, ReadSliderRow.SliderHolder sliderHolder) {
        owner = readSliderRow;
        holder = sliderHolder;
    }

    @Override
    public void onClick(View view) {
        holder.pager.setCurrentItem(holder.pager.getCurrentItem() - 1, true);
    }
}
