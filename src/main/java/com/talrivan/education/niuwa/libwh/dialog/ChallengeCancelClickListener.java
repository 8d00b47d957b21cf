/*
 * Cancel button of the out-of-chances popup built by CompetitionLevelClickListener. It records the
 * click with TrackManager and closes only that popup, so the level dialog behind it stays open.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.CompetitionChanceDialog;

class ChallengeCancelClickListener implements View.OnClickListener {
    final CompetitionLevelClickListener parent;
    final CompetitionChanceDialog dialog;

    ChallengeCancelClickListener(CompetitionLevelClickListener competitionlevelclicklistener, CompetitionChanceDialog competitionchancedialog) {
        parent = competitionlevelclicklistener;
        dialog = competitionchancedialog;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("\u53D6\u6D88");
        dialog.dismiss();
    }
}
