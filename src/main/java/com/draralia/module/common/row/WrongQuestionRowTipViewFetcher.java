/*
 * Gives the recite tip shown by WrongQuestionTipCallback its anchor, reaching the row through the
 * callback that created it.
 */
package com.draralia.module.common.row;

import android.view.View;

import com.lorvavik.util.Transformer;

/**
 * Transformer that ignores its input and always returns the owner's current label, so the view is
 * looked up when the tip is shown, not when this is built.
 */
class WrongQuestionRowTipViewFetcher implements Transformer {
    final WrongQuestionTipCallback source;

    WrongQuestionRowTipViewFetcher(WrongQuestionTipCallback tipCallback) {
        super();
        source = tipCallback;
    }

    @Override
    public Object execute(Object obj) {
        return getView(obj);
    }

    public View getView(Object obj) {
        // If the row's label is null at call time, null is returned; nothing here checks it.
        return source.owner.label;
    }
}
