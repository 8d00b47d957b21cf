/*
 * Starts a new reading session for the captured reading bean through the recite result handler's
 * actions, passing the row's context and the fixed code 152. ReadHistoryRow attaches it to a whole
 * recording view when that recording can be redone.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.draralia.module.common.handler.ReciteResultHandler;

class RedoClickListener implements View.OnClickListener {
    final ReadHistoryRow owner;
    final TikuReadBean readBean;

    RedoClickListener(ReadHistoryRow readHistoryRow, TikuReadBean readBean) {
        owner = readHistoryRow;
        this.readBean = readBean;
    }

    @Override
    public void onClick(View view) {
        ReciteResultHandler.getInstance().getActions().startReading(owner.getContext(), readBean, 152);
    }
}
