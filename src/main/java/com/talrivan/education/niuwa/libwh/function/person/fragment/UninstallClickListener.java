/*
 * Handles the first button of a type 1 treasure. It logs a click with the treasure's name, shows a
 * progress dialog on the host activity and calls fetchRewardRecord with the treasure id. The
 * UninstallCallback it passes closes the dialog.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.handler.TrackManager;

class UninstallClickListener implements View.OnClickListener {

    final TreasureActionRowHandler handler;
    UninstallClickListener(TreasureActionRowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {

        TrackManager.getInstance().trackClick("卸下翅膀:" + handler.treasure.getName());
        ProgressDialogManager.show(handler.fragment.getHostActivity());
        EducationClient.getInstance().fetchRewardRecord(handler.treasure.getTid(), new UninstallCallback(this));
    }
}
