/*
 * Click handler for the third choice: logs a tracking click and sets the popup's cupIndex to 2
 * before calling openBox, so openBox runs with the updated index.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class SelectThirdListener implements View.OnClickListener {

    final TreasureBoxPopupWindow dialog;
    SelectThirdListener(TreasureBoxPopupWindow dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("选择第三个");
        dialog.cupIndex=2;
        dialog.openBox();
    }
}
