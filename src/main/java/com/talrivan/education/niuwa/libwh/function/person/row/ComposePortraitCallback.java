/*
 * Resizes a compose row's output portrait once its bitmap has loaded, so that the width follows
 * the bitmap's aspect ratio at a fixed 50dp height. The start of loading is ignored.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.graphics.Bitmap;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;

class ComposePortraitCallback implements SmartImageView.ImageLoadCallback {

    final ComposeRow row;

    final ComposeRow.ComposeRowHolder holder;

    ComposePortraitCallback(ComposeRow row, ComposeRow.ComposeRowHolder holder) {
        this.row = row;
        this.holder = holder;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadComplete(Bitmap bitmap) {
        // A null bitmap or zero height is skipped, which keeps the width calculation from dividing
        // by zero.
        if (bitmap != null && bitmap.getHeight() > 0) {
            // keep the aspect ratio at a fixed height of 50dp
            int w = DensityUtils.dp2px(50) * bitmap.getWidth() / bitmap.getHeight();
            int h = DensityUtils.dp2px(50);
            // Example: if 50dp is 100px, a 300x150 bitmap gives w = 100*300/150 = 200 and h = 100.
            // Multiplying before dividing keeps the integer result exact.
            LayoutHelper.getInstance().setSize(holder.portrait, w, h);
        }
    }
}
