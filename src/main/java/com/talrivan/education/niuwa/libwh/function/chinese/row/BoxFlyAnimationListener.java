/*
 * Finishes a treasure's fly animation. When the animator ends, the holder's gold and gem counters
 * are reloaded from the current user info, and the flying image is removed from the adapter's root
 * view for this holder. Start, cancel and repeat events are ignored.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.animation.Animator;
import android.widget.ImageView;

import com.talrivan.corefeature.education.client.UserDataManager;

class BoxFlyAnimationListener implements Animator.AnimatorListener {
    final CompetitionFinishBoxAdapter owner;
    final CompetitionFinishBoxAdapter.CompetitionFinishBoxHolder holder;
    final ImageView view;

    BoxFlyAnimationListener(CompetitionFinishBoxAdapter adapter, CompetitionFinishBoxAdapter.CompetitionFinishBoxHolder holder, ImageView treasureHolder) {
        owner = adapter;
        this.holder = holder;
        view = treasureHolder;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The counters are read when the flight ends, so the numbers change as the icon arrives.
        // Appending an empty string turns each number into text.
        holder.goldNumber.setText(UserDataManager.getInstance().getUserInfo().getMoney() + "");
        holder.gemNumber.setText(UserDataManager.getInstance().getUserInfo().getItemcount() + "");
        owner.getRootView(holder).removeView(view);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
