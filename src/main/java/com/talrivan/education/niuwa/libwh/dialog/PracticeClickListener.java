/*
 * Practice button of the out-of-chances popup. It closes the popup and logs the click. It then
 * asks the level dialog that owns the parent listener to start practice at that listener's level
 * index, without checking the lock state.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.CompetitionChanceDialog;

class PracticeClickListener implements View.OnClickListener {
    final CompetitionLevelClickListener parent;
    final CompetitionChanceDialog dialog;

    PracticeClickListener(CompetitionLevelClickListener competitionlevelclicklistener, CompetitionChanceDialog competitionchancedialog) {
        parent = competitionlevelclicklistener;
        dialog = competitionchancedialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        TrackManager.getInstance().trackClick("\u53BB\u7EC3\u4E60");
        parent.owner.startPractice(parent.levelIndex);
    }
}
