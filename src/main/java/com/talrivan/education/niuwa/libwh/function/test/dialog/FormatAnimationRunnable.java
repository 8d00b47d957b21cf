/*
 * Posted by FormatDialog, so it runs after layout: it fades and shrinks the dialog's text view
 * toward the start point stored in the dialog. A listener then dismisses the dialog when the
 * animation ends.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;

class FormatAnimationRunnable implements Runnable {
    final FormatDialog dialog;

    FormatAnimationRunnable(FormatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
            // Measured here, inside the posted run, because before layout both sizes would still
            // be zero.
            int width = dialog.contentView4.getWidth();
            int height = dialog.contentView4.getHeight();
            AnimatorSet as = new AnimatorSet();
            // Each shift assumes the view sits centered on screen. For example, with startX 100, a
            // screen 1080 wide and a view 400 wide, the shift is 100 - (1080 - 400) / 2 = -240,
            // which moves the view's left edge from 340 to 100.
            as.playTogether(
                    ObjectAnimator.ofFloat(dialog.contentView4, "alpha", 1, 0),
                    ObjectAnimator.ofFloat(dialog.contentView4, "scaleX", 1, 0.8f),
                    ObjectAnimator.ofFloat(dialog.contentView4, "scaleY", 1, 0.8f),
                    ObjectAnimator.ofFloat(dialog.contentView4, "translationX", 0,
                            dialog.startX - (KeyboardUtil.getScreenWidth(AppContextHolder.getAppContext()) - width) / 2),
                    ObjectAnimator.ofFloat(dialog.contentView4, "translationY", 0,
                            dialog.startY - (KeyboardUtil.getScreenHeight(AppContextHolder.getAppContext()) - height) / 2)
            );
            as.setDuration(1000);

            // The text stays fully shown for two seconds before the one-second shrink begins.
            as.setStartDelay(2000);


            as.start();
            as.addListener(new FormatAnimatorListener(this));
        }
}
