/*
 * One-shot global-layout listener registered in onViewReady: on the first layout pass it
 * unregisters itself and sets flag 1 on the fragment's delayedHandler.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReciteBookPreTrainFragment fragment;

    LayoutReadyListener(ReciteBookPreTrainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {

        // isAlive is checked because calling a remove method on an observer that is no longer
        // alive throws IllegalStateException.
        if (this.fragment.getRootView().getViewTreeObserver().isAlive()) {
            this.fragment.getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        this.fragment.delayedHandler.addFlags(1);
    }
}
