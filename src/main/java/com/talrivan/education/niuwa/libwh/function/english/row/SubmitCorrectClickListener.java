/*
 * Shows the bind-parent help in the owning row's context; ReadHistoryRow attaches it to the
 * correction panel of recordings that have no comment yet.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

import com.talrivan.education.niuwa.libwh.handler.BindParentManager;

class SubmitCorrectClickListener implements View.OnClickListener {
    final ReadHistoryRow owner;

     SubmitCorrectClickListener(ReadHistoryRow readHistoryRow) {
        owner = readHistoryRow;
    }

    @Override
    public void onClick(View view) {
        BindParentManager.getInstance().showBindParentHelp(owner.getContext(), null, null);
    }
}
