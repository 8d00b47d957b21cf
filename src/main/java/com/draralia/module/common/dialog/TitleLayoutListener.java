/*
 * Caps the input alert's title scroll area at 150 dp after its first layout, then stops listening.
 */
package com.draralia.module.common.dialog;

import android.view.ViewTreeObserver;

import com.selnedor.android.library.row.DensityUtils;

class TitleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final InputAlertDialog owner;

    TitleLayoutListener(InputAlertDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Only a taller title is capped. For example, a 200 dp title becomes 150 dp and scrolls,
        // and a 100 dp one keeps its height.
        if (owner.titleScroll.getHeight() > DensityUtils.dp2px(150)) {
            owner.titleScroll.getLayoutParams().height = DensityUtils.dp2px(150);
        }
        // Removing the listener after the first pass means later title changes are not capped
        // again.
        owner.titleScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
