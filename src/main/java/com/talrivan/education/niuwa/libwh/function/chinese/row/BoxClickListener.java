/*
 * Handles a tap on a treasure box. It logs the click and starts the owning adapter's light effect.
 * It clears the box image unless the adapter is already animating, then hands the end of the box
 * animation to a BoxOpenCallback, which finishes the opening.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class BoxClickListener implements View.OnClickListener {
    final CompetitionFinishBoxAdapter owner;
    final CompetitionFinishBoxAdapter.CompetitionFinishBoxHolder holder;

    BoxClickListener(CompetitionFinishBoxAdapter adapter, CompetitionFinishBoxAdapter.CompetitionFinishBoxHolder holder) {
        owner = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("打开宝箱");
        owner.playBoxLight(holder);
        // isAnimating becomes true in BoxOpenCallback once an opening animation has ended, so
        // later taps leave the current image in place.
        if (!owner.isAnimating) {
            holder.box.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        holder.box.setAnimationListener(new BoxOpenCallback(this));
    }
}
