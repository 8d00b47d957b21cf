/*
 * Tap on the second tip's focus image. It records the click, marks the second tip as shown with 1,
 * saves that state and closes the dialog.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.ChineseCustomListenListActivity;

class TipTwoFocusClickListener implements View.OnClickListener {
    final CustomListenTipDialog dialog;

    TipTwoFocusClickListener(CustomListenTipDialog customlisteningdialogfragment) {
        dialog = customlisteningdialogfragment;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("提示二聚焦点");
        UserDataManager.getInstance().getTipShown().setIsNotShowChineseListenPreviewTipSecond(1);
        UserDataManager.getInstance().saveTipShown();
        dialog.dismiss();
        // Unlike the first tip's focus, this opens the custom listen list screen, with the same
        // unit and value 151.
        ChineseCustomListenListActivity.start(dialog.unit, dialog.getContext(), 151);
    }
}
