/*
 * Runs after the hint dialog's layout pass and positions the pointer label and the tip text around
 * the highlighted rectangle. It uses the quadrant flags and the measured tip size. The label is
 * placed beside the rectangle centre horizontally and just below or above the rectangle
 * vertically. The tip sits 155 dp farther along in the same direction. The icon is chosen to match
 * the quadrant.
 */
package com.draralia.module.common.dialog;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.app.R;

class PositionRunnable implements Runnable {
    final HighlightHintDialog dialog;

    PositionRunnable(HighlightHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        int labelWidth = DensityUtils.dpToPx(52);
        int space = DensityUtils.dpToPx(155);
        int tipLeft = 0;
        int tipTop = 0;
        int labelRight = 0;
        int labelBottom = 0;

        // These sizes are only meaningful because this runs after layout.
        int tipWidth = dialog.tipView.getWidth();
        int tipHeight = dialog.tipView.getHeight();
        if (dialog.inLeftHalf) {
            // On the left half the label's right edge sits at the rectangle centre, clamped at 0.
            // At density 3 (labelWidth 156), viewX 100 and width 200 give max(0, 200 - 156) = 44,
            // and tipLeft = 44 + 78 = 122.
            labelRight = Math.max(0, dialog.viewX + dialog.viewWidth / 2 - labelWidth);
            tipLeft = labelRight + labelWidth - labelWidth / 2;
        } else {
            // On the right half the label's left edge sits at the rectangle centre, clamped so it
            // stays on screen, and the tip ends half a label past it.
            labelRight = Math.min(ActivityUtils.KeyboardUtil.getScreenWidth(dialog.getContext()) - labelWidth, dialog.viewX + dialog.viewWidth / 2);
            tipLeft = labelRight - tipWidth + labelWidth / 2;
        }

        // Upper half: the label's top meets the rectangle's bottom and the tip starts 155 dp below
        // it. Lower half: the label top is 155 dp above the rectangle and the tip ends at that
        // point.
        if (dialog.inUpperHalf) {
            labelBottom = dialog.viewY + dialog.viewHeight;
            tipTop = labelBottom + space;
        } else {
            labelBottom = dialog.viewY - space;
            tipTop = labelBottom - tipHeight;
        }

        // This default is overwritten by every branch below.
        int icon = R.drawable.icon_label_right_up;

        if (dialog.inLeftHalf) {
            if (dialog.inUpperHalf) {
                icon = R.drawable.icon_label_left_up;
            } else {
                icon = R.drawable.icon_label_left_down;

            }
        } else {
            if (dialog.inUpperHalf) {
                icon = R.drawable.icon_label_right_up;
            } else {
                icon = R.drawable.icon_label_right_down;

            }
        }
        dialog.labelView.setImageResource(icon);
        // The computed x and y are passed as the first two margin values of each view.
        LayoutHelper.getInstance().setMargins(dialog.labelView, labelRight, labelBottom, 0, 0);
        LayoutHelper.getInstance().setMargins(dialog.tipView, tipLeft, tipTop, 0, 0);
    }

}
