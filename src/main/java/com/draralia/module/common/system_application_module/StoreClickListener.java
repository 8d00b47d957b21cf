/*
 * Positive button of the low-coins dialog. It logs the click and starts the lesson action with
 * request code 149, whose OK result sets EducationActivity.fromStore.
 */
package com.draralia.module.common.system_application_module;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;

class StoreClickListener implements View.OnClickListener {
    final EducationEventHandler handler;

    StoreClickListener(EducationEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("前往商城");
        ReciteResultHandler.getInstance().getActions().startLesson(handler.activity.asBaseActivity(), 149);
    }
}
