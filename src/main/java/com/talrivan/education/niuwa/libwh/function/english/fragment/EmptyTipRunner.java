/*
 * CompletionListener that the fragment's delayedHandler fires; it only calls showEmptyTip, which
 * does nothing unless the word list is empty.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.util.CompletionListener;

class EmptyTipRunner implements CompletionListener {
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
