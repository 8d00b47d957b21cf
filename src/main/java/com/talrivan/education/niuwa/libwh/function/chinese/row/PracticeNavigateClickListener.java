/*
 * On a click, records a click event and asks ReciteResultHandler's actions to show progress,
 * passing the owning ChinesePracticeEntryRow's context and 0.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;

class PracticeNavigateClickListener implements View.OnClickListener {
    final ChinesePracticeEntryRow owner;

    PracticeNavigateClickListener(ChinesePracticeEntryRow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("前往刷题，添加+随身记");
        ReciteResultHandler.getInstance().getActions().showProgress(owner.getContext(), 0);
    }
}
