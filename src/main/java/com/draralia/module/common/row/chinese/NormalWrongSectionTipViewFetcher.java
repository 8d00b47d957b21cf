/*
 * Anchor lookup paired with ReciteTipCallback, following outer.owner to the row's questionView.
 */
package com.draralia.module.common.row.chinese;

import android.view.View;

import com.lorvavik.util.Transformer;

/**
 * Ignores its argument and returns the row's questionView at the moment of the call.
 */
class NormalWrongSectionTipViewFetcher implements Transformer {
    final ReciteTipCallback outer;

    NormalWrongSectionTipViewFetcher(ReciteTipCallback recitetipcallback) {
        super();
        outer = recitetipcallback;
    }

    @Override
    public Object execute(Object obj) {
        // Delegates to getView, so both entry points give the same view.
        return getView(obj);
    }

    public View getView(Object obj) {
        return outer.owner.questionView;
    }
}
