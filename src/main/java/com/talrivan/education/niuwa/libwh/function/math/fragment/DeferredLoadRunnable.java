/*
 * Holds the arguments of a GreaterThanTenFragment.showQuestion call and replays that call
 * unchanged when run, so it can be posted and executed later.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class DeferredLoadRunnable implements Runnable {
    final GreaterThanTenFragment fragment;
    final Tikuable tikuable;
    final boolean answerMode;

    DeferredLoadRunnable(GreaterThanTenFragment fragment, Tikuable tikuable, boolean answerMode) {
        this.fragment = fragment;
        this.tikuable = tikuable;
        this.answerMode = answerMode;
    }

    @Override
    public void run() {
        fragment.showQuestion(tikuable, answerMode);
    }
}
