/*
 * Click handler for the first choice: logs a tracking click and sets the popup's cupIndex to 0
 * before calling openBox, so openBox runs with the updated index.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class SelectFirstListener implements View.OnClickListener {

    final TreasureBoxPopupWindow dialog;
    SelectFirstListener(TreasureBoxPopupWindow dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("选择第一个");
        dialog.cupIndex=0;
        dialog.openBox();
    }
}
