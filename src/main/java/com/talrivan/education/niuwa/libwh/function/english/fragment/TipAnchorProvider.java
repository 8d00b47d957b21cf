/*
 * Transformer for the operate tip: it ignores its input and returns the item view of
 * operateTipAnchor, read at call time, so that row must be non-null when it is called.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.lorvavik.util.Transformer;

class TipAnchorProvider implements Transformer {
    final ReciteBookPreTrainFragment fragment;

    TipAnchorProvider(ReciteBookPreTrainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public Object execute(Object input) {
        return getAnchorView(input);
    }

    public View getAnchorView(Object arg) {
        return this.fragment.operateTipAnchor.getItemView();
    }
}
