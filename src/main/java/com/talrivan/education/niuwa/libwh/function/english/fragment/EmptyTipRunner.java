package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.util.Executable;

/**
 * Callback of delayedHandler; runs showEmptyTip once layout and data flags are both set.
 */
class EmptyTipRunner implements Executable {
    final ReciteBookPreTrainFragment fragment;

    EmptyTipRunner(ReciteBookPreTrainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.showEmptyTip();
    }
}
