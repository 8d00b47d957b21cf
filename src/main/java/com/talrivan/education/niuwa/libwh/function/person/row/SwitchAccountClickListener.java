/*
 * Handles a tap by recording a click event and then calling removeItem on the shared
 * ReciteResultHandler actions, passing the context of the NiuwaIdRowAdapter the listener was built
 * with.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;

class SwitchAccountClickListener implements View.OnClickListener {
    final NiuwaIdRowAdapter row;

    SwitchAccountClickListener(NiuwaIdRowAdapter row) {
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        // The tracking call comes before the action call.
        TrackManager.getInstance().trackClick("切换帐号");

        // 151 is passed through to removeItem unchanged.
        ReciteResultHandler.getInstance().getActions().removeItem(this.row.getContext(), 151);
    }
}
