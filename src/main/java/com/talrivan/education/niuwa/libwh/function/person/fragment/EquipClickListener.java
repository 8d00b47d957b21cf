/*
 * Handles the second button of a type 1 treasure. It logs a click event with the treasure's name,
 * shows a progress dialog on the fragment's host activity and calls fetchStarRecord with the
 * treasure id and 0. EquipCallback closes the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class EquipClickListener implements View.OnClickListener {

    final TreasureActionRowHandler handler;
    EquipClickListener(TreasureActionRowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {

        TrackManager.getInstance().trackClick("装备翅膀:" + handler.treasure.getName());
        ProgressDialogManager.show(handler.fragment.getHostActivity());
        EducationClient.getInstance().fetchStarRecord(handler.treasure.getTid(), 0, new EquipCallback(this));
    }
}
