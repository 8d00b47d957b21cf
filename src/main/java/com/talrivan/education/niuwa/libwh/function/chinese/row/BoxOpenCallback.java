/*
 * Finishes a box opening once the box animation ends. It starts the adapter's entrance animation,
 * marks the adapter as animating, stops the GIF, hides the frame and shows the opened-box
 * drawable. The adapter and holder are read through the BoxClickListener that created this
 * callback.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.ui_widget_module.AnimatedImageView;

class BoxOpenCallback implements AnimatedImageView.AnimationEndListener {
    final BoxClickListener parent;

    BoxOpenCallback(BoxClickListener boxClickListener) {
        parent = boxClickListener;
    }

    @Override
    public void onAnimationEnd() {
        parent.owner.playEntranceAnimation(parent.holder);
        parent.owner.isAnimating = true;
        parent.holder.box.setGifResource(0, false);
        parent.holder.boxFrame.setVisibility(View.GONE);
        parent.holder.box.setImageResource(R.drawable.box_open);
    }
}
