package com.draralia.module.common.row.chinese;

import android.view.View;

import com.lorvavik.util.Transformer;

/**
 * Same as NormalWrongSectionViewFetcher2: the argument is ignored and the row's current
 * questionView is returned.
 */
class NormalWrongSectionViewFetcher3 implements Transformer {
    final ReciteTipCallback2 outer;

    NormalWrongSectionViewFetcher3(ReciteTipCallback2 recitetipcallback2) {
        super();
        outer = recitetipcallback2;
    }

    @Override
    public Object execute(Object obj) {
        return getView(obj);
    }

    public View getView(Object obj) {
        return outer.owner.questionView;
    }
}
