/*
 * Handles the second button of a type 2 treasure. It logs a click with the treasure's name, shows
 * a progress dialog and calls fetchStarRecord with the treasure id and 0, the same arguments
 * EquipClickListener sends. UseCallback closes the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class UseClickListener implements View.OnClickListener {

    final TreasureActionRowHandler handler;
    UseClickListener(TreasureActionRowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {

        TrackManager.getInstance().trackClick("使用:" + handler.treasure.getName());
        ProgressDialogManager.show(handler.fragment.getHostActivity());
        EducationClient.getInstance().fetchStarRecord(handler.treasure.getTid(), 0, new UseCallback(this));
    }
}
