/*
 * Tap on the first tip's focus image. It records the click, marks the first tip as shown with 1,
 * saves that state, then closes the tip dialog.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.EditChineseCustomListenActivity;

class TipOneFocusClickListener implements View.OnClickListener {
    final CustomListenTipDialog dialog;

    TipOneFocusClickListener(CustomListenTipDialog customlisteningdialogfragment) {
        dialog = customlisteningdialogfragment;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("提示一聚焦点");
        UserDataManager.getInstance().getTipShown().setIsNotShowChineseListenPreviewTipFirst(1);
        UserDataManager.getInstance().saveTipShown();
        dialog.dismiss();
        // Opens the custom listen edit screen for the dialog's unit with the value 151, the same
        // value the second tip's focus listener passes.
        EditChineseCustomListenActivity.start(dialog.unit, dialog.getContext(), 151);
    }
}
