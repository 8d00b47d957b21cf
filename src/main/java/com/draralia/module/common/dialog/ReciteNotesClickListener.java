/*
 * Logs a click event for the start button and then opens the recite progress view from the owning
 * dialog's activity.
 */
package com.draralia.module.common.dialog;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;

class ReciteNotesClickListener implements View.OnClickListener {
    final ReciteBookDialog owner;

    ReciteNotesClickListener(ReciteBookDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The event is tracked before the navigation call.
        TrackManager.getInstance().trackClick("查看随身记");
        ReciteResultHandler.getInstance().getActions().showProgress(owner.getActivity(), 0);
    }
}
