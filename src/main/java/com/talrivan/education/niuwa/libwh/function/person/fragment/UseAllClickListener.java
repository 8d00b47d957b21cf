/*
 * Handles the first button of a type 2 treasure. It logs a click, shows a progress dialog and
 * calls fetchStarRecord with the treasure id and 1; UseClickListener and EquipClickListener pass 0
 * to the same call.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class UseAllClickListener implements View.OnClickListener {

    final TreasureActionRowHandler handler;
    UseAllClickListener(TreasureActionRowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {

        TrackManager.getInstance().trackClick("全部使用:"+ handler.treasure.getName());
        ProgressDialogManager.show(handler.fragment.getHostActivity());
        EducationClient.getInstance().fetchStarRecord(handler.treasure.getTid(),1,new UseAllCallback(this));

    }
}
