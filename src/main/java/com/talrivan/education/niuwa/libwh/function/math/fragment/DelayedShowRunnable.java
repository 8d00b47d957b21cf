/*
 * Repeats a showTiku call with the same question and mode; showTiku posts one of these after 100
 * ms while the fragment's views are not yet initialized.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class DelayedShowRunnable implements Runnable {
    final MathTikuFragment owner;
    final Tikuable tikuable;
    final boolean checkMode;

    DelayedShowRunnable(MathTikuFragment owner, Tikuable tikuable, boolean checkMode) {

        this.owner = owner;
        this.tikuable = tikuable;
        this.checkMode = checkMode;
    }

    @Override
    public void run() {
        owner.showTiku(tikuable, checkMode);
    }
}
