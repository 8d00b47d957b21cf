/*
 * Click handler for the second choice: logs a tracking click and sets the popup's cupIndex to 1
 * before calling openBox, so openBox runs with the updated index.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class SelectSecondListener implements View.OnClickListener {

    final TreasureBoxPopupWindow dialog;
    SelectSecondListener(TreasureBoxPopupWindow dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("选择第二个");
        dialog.cupIndex=1;
        dialog.openBox();
    }
}
