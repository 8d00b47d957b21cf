/*
 * Retry runnable: showOperateTipIfNeeded posts it with delay 100 while the anchor row has no item
 * view yet.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

class OperateTipRunnable implements Runnable {
    final ReciteBookPreTrainFragment fragment;

    OperateTipRunnable(ReciteBookPreTrainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showOperateTipIfNeeded();
    }
}
