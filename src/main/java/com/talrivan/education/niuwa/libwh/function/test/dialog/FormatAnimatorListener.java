/*
 * Dismisses the FormatDialog, reached through the runnable, once the shrink animation ends; its
 * other callbacks do nothing. It is added after start is called, which still works because the end
 * is reported later, after the delay and duration.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.animation.Animator;

class FormatAnimatorListener implements Animator.AnimatorListener {
    final FormatAnimationRunnable runnable;

    FormatAnimatorListener(FormatAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        runnable.dialog.dismiss();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
