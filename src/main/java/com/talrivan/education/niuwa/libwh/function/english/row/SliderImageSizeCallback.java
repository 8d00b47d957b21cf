/*
 * Runs once the slider picture's bitmap has loaded. It sets the image view's size from the
 * bitmap's proportions, then shows the bitmap as the view's background drawable.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;

/**
 * Sizes the slider image to a fixed height of 150dp while keeping the bitmap's aspect ratio.
 */
class SliderImageSizeCallback implements Callback<Bitmap> {
    /**
     * The view that is resized and painted, captured when the load starts.
     */
    final SmartImageView ivPic;
    final ReadSlidePagerAdapter adapter;

    SliderImageSizeCallback(ReadSlidePagerAdapter readSlidePagerAdapter, SmartImageView smartImageView) {
        this.adapter = readSlidePagerAdapter;
        this.ivPic = smartImageView;
    }

    @Override
    public void execute(Bitmap bitmap) {
        // A null bitmap leaves the view at its current size and background.
        if (bitmap != null) {
            // Multiplies before dividing so integer division loses less; e.g. 300px height,
            // 400x200 bitmap gives 300*400/200 = 600px wide.
            int width = (DensityUtils.dpToPx(150) * bitmap.getWidth()) / bitmap.getHeight();
            int height = DensityUtils.dpToPx(150);
            // Size is set before the background, so the drawable fills the final box, which has
            // the bitmap's proportions up to rounding.
            LayoutHelper.getInstance().setViewSize(this.ivPic, width, height);
            this.ivPic.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }
}
