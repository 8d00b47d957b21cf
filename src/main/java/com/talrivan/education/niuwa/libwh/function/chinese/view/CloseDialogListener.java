/*
 * Click handler that logs a tracking click labelled with a close text, then dismisses the
 * treasure-box popup it was built with.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class CloseDialogListener implements View.OnClickListener {

    final TreasureBoxPopupWindow dialog;
    CloseDialogListener(TreasureBoxPopupWindow dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("关闭");
        dialog.dismiss();
    }
}
