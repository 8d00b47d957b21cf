/*
 * Transformer for the delete tip: it ignores its input and returns the item view of the fragment's
 * deleteTipAnchor, read at call time rather than at construction.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.lorvavik.util.Transformer;

class DeleteTipAnchorProvider implements Transformer {
    final ReciteBookPreTrainFragment fragment;

    DeleteTipAnchorProvider(ReciteBookPreTrainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public Object execute(Object o) {
        return getDeleteTipAnchor(o);
    }

    public View getDeleteTipAnchor(Object arg) {
        return this.fragment.deleteTipAnchor.getItemView();
    }
}
