/*
 * Bitmap callback for one catalogue item: a non-null bitmap is sized to an 80 dp height with its
 * aspect ratio kept and set as the image view's background, while a null bitmap leaves the view
 * unchanged.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;

class VOAReadTrainRow$VOACatalogueItemRow$2 implements Callback<Bitmap> {
    final VOAReadTrainRow.VOACatalogueItemRow.ItemViewHolder val$holder;
    final VOAReadTrainRow.VOACatalogueItemRow this$1;

    VOAReadTrainRow$VOACatalogueItemRow$2(VOAReadTrainRow.VOACatalogueItemRow voaCatalogueItemRow, VOAReadTrainRow.VOACatalogueItemRow.ItemViewHolder itemViewHolder) {
        this.this$1 = voaCatalogueItemRow;
        this.val$holder = itemViewHolder;
    }

    @Override
    public void execute(Bitmap bitmap) {
        if (bitmap != null) {
            // Example: if 80 dp is 160 px, a 400x200 bitmap gives 160*400/200 = 320 px;
            // multiplying before dividing keeps the integer result exact.
            int width = (DensityUtils.dpToPx(80) * bitmap.getWidth()) / bitmap.getHeight();
            int height = DensityUtils.dpToPx(80);
            LayoutHelper.getInstance().setViewSize(this.val$holder.smartImage, width, height);
            this.val$holder.smartImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
    }
}
