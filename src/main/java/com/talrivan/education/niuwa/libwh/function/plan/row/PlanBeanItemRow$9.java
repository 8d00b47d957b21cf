/*
 * Callback that turns the row into an image banner once a bitmap arrives: it clears the title,
 * hides the tip and action views, sizes the cover to the bitmap's aspect ratio, paints the bitmap
 * as its background and attaches the given click listener. A null bitmap leaves the row unchanged.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.lorvavik.util.Callback;

class PlanBeanItemRow$9 implements Callback<Bitmap> {
    final View.OnClickListener clickListener;
    final PlanBeanItemRow row;

    PlanBeanItemRow$9(PlanBeanItemRow planBeanItemRow, View.OnClickListener onClickListener) {
        this.row = planBeanItemRow;
        this.clickListener = onClickListener;
    }

    @Override
    public void execute(Bitmap icon) {
        if (icon != null) {
            this.row.holder.titleText.setText(null);
            this.row.holder.tipView.setVisibility(View.GONE);
            this.row.holder.actionView.setVisibility(View.GONE);
            // Height scales the bitmap's ratio to the screen width, multiplying before dividing so
            // integer division loses less; a 1080 wide screen and a 750x300 bitmap give
            // 1080*300/750 = 432.
            LayoutHelper.getInstance().setSize(this.row.holder.coverImage, -1, (KeyboardUtil.getScreenWidth(this.row.getContext()) * icon.getHeight()) / icon.getWidth());
            this.row.holder.coverImage.setBackgroundDrawable(new BitmapDrawable(icon));
            this.row.holder.coverImage.setOnClickListener(this.clickListener);
        }
    }
}
