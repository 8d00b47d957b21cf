/*
 * Close button of the second custom listen tip. It logs the click, stores 1 in the second-tip flag
 * of the saved tip state, persists that state with saveTipShown, then closes the tip dialog.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;

class CloseTipTwoClickListener implements View.OnClickListener {
    final CustomListenTipDialog dialog;

    CloseTipTwoClickListener(CustomListenTipDialog customlisteningdialogfragment) {
        dialog = customlisteningdialogfragment;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("关闭提示二");
        UserDataManager.getInstance().getTipShown().setIsNotShowChineseListenPreviewTipSecond(1);
        UserDataManager.getInstance().saveTipShown();
        dialog.dismiss();
    }
}
