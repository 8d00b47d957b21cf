/*
 * Callback passed to ReciteUtils.bindWrongQuestionActions; on a true result it shows the recite
 * tip with 500L and a tip view fetcher, and on false it does nothing.
 */
package com.draralia.module.common.row.chinese;

import com.lorvavik.util.Callback;
import com.draralia.module.common.utils.ReciteUtils;

class ReciteTipCallback implements Callback<Boolean> {
    final NormalWrongSectionItemRow owner;

    ReciteTipCallback(NormalWrongSectionItemRow normalwrongsectionitemrow) {
        super();
        owner = normalwrongsectionitemrow;
    }

    @Override
    public void execute(Boolean result) {
        if(result) {
            ReciteUtils.showReciteTip(owner.getContext(), 500L, new NormalWrongSectionTipViewFetcher(this));
        }
    }
}
