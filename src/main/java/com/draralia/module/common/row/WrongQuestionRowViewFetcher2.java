package com.draralia.module.common.row;

import android.view.View;

import com.lorvavik.util.Transformer;

/**
 * Transformer that ignores its input and always returns the owner's current label, so the view is
 * looked up when the tip is shown, not when this is built.
 */
class WrongQuestionRowViewFetcher2 implements Transformer {
    final WrongQuestionTipCallback2 source;

    WrongQuestionRowViewFetcher2(WrongQuestionTipCallback2 wrongquestionrowsource2) {
        super();
        source = wrongquestionrowsource2;
    }

    @Override
    public Object execute(Object obj) {
        return getView(obj);
    }

    public View getView(Object obj) {
        return source.owner.label;
    }
}
