/*
 * Tap handler for the review prompt that getView puts in the answer text of interactive questions;
 * it opens the score page with the row's context, the bean's score UUID and 0.
 */
package com.draralia.module.common.row.chinese;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.draralia.module.common.handler.ReciteResultHandler;

class NormalWrongSectionScoreDetailClickListener implements View.OnClickListener {
    final TikuReadBean bean;
    final NormalWrongSectionItemRow owner;

    NormalWrongSectionScoreDetailClickListener(NormalWrongSectionItemRow normalwrongsectionitemrow, TikuReadBean tikureadbean) {
        super();
        owner = normalwrongsectionitemrow;
        bean = tikureadbean;
    }

    @Override
    public void onClick(View view) {
        ReciteResultHandler.getInstance().getActions().openPage(owner.getContext(), bean.getScoreUUID(), 0);
    }
}
