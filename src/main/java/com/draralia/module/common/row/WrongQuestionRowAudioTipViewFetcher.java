/*
 * Supplies the anchor view for the tip that WrongQuestionAudioTipCallback schedules, by following
 * source.owner.label.
 */
package com.draralia.module.common.row;

import android.view.View;

import com.lorvavik.util.Transformer;

/**
 * Same as the other fetcher: the argument is ignored and the owner's label is read fresh on every
 * call.
 */
class WrongQuestionRowAudioTipViewFetcher implements Transformer {
    final WrongQuestionAudioTipCallback source;

    WrongQuestionRowAudioTipViewFetcher(WrongQuestionAudioTipCallback tipCallback) {
        super();
        source = tipCallback;
    }

    @Override
    public Object execute(Object obj) {
        // execute only delegates, so the Transformer interface and direct callers share one
        // lookup.
        return getView(obj);
    }

    public View getView(Object obj) {
        return source.owner.label;
    }
}
