/*
 * Starts a reading session with code 152 for whatever bean the owning row holds at click time; it
 * is used on the placeholder shown when there are no recordings.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.draralia.module.common.handler.ReciteResultHandler;

class StartRecordClickListener implements View.OnClickListener {
    final ReadHistoryRow owner;

    StartRecordClickListener(ReadHistoryRow readHistoryRow) {
        owner = readHistoryRow;
    }

    @Override
    public void onClick(View view) {
        ReciteResultHandler.getInstance().getActions().startReading(owner.getContext(), owner.readBean, 152);
    }
}
