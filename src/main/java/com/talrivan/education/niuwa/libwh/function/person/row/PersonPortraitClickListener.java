/*
 * Handles a tap on a PersonPortraitRow. It records a click event and then calls notifyItemChanged
 * on the shared ReciteResultHandler actions, passing the row's context.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;

class PersonPortraitClickListener implements View.OnClickListener {
    final PersonPortraitRow row;

    PersonPortraitClickListener(PersonPortraitRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        // The tracking call comes before the action call.
        TrackManager.getInstance().trackClick("选择人物");
        // 151 is passed through to notifyItemChanged unchanged.
        ReciteResultHandler.getInstance().getActions().notifyItemChanged(this.row.getContext(), 151);
    }
}
