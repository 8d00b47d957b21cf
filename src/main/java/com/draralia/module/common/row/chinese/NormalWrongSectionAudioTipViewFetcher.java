/*
 * Anchor lookup for AudioReciteTipCallback's tip: follows outer.owner to the
 * NormalWrongSectionItemRow and returns its questionView.
 */
package com.draralia.module.common.row.chinese;

import android.view.View;

import com.lorvavik.util.Transformer;

/**
 * Same as NormalWrongSectionTipViewFetcher: the argument is ignored and the row's current
 * questionView is returned.
 */
class NormalWrongSectionAudioTipViewFetcher implements Transformer {
    final AudioReciteTipCallback outer;

    NormalWrongSectionAudioTipViewFetcher(AudioReciteTipCallback tipCallback) {
        super();
        outer = tipCallback;
    }

    @Override
    public Object execute(Object obj) {
        return getView(obj);
    }

    public View getView(Object obj) {
        // The view is read at call time, so a questionView replaced after the tip was scheduled is
        // the one returned.
        return outer.owner.questionView;
    }
}
