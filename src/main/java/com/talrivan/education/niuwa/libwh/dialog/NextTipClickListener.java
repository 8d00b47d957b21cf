/*
 * Next button of the first custom listen tip. It logs the click, stores 1 in the first-tip flag
 * and persists the tip state. It then switches the same dialog to the second tip instead of
 * closing it.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;

class NextTipClickListener implements View.OnClickListener {
    final CustomListenTipDialog dialog;

    NextTipClickListener(CustomListenTipDialog customlisteningdialogfragment) {
        dialog = customlisteningdialogfragment;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("下一条");
        UserDataManager.getInstance().getTipShown().setIsNotShowChineseListenPreviewTipFirst(1);
        UserDataManager.getInstance().saveTipShown();
        dialog.showSecondTip();
    }
}
