/*
 * Runnable that scrolls the activity's list down by twice the pixel value DensityUtils gives for
 * 48 dp.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.selnedor.android.library.row.DensityUtils;

class MathListScrollDownRunnable implements Runnable {
    final MathListScrollListener scrollListener;

    MathListScrollDownRunnable(MathListScrollListener mathListScrollListener) {
        this.scrollListener = mathListScrollListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.scrollListener.activity.recyclerView.scrollBy(0, DensityUtils.dpToPx(48) * 2);
    }
}
