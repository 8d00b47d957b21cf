/*
 * Handles taps on the top sack area. It logs a click event and starts TreasureListActivity from
 * the popup's context without dismissing the popup.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.person.TreasureListActivity;

class TreasureListClickListener implements View.OnClickListener {

    final TreasureBoxPopupWindow popup;

    TreasureListClickListener(TreasureBoxPopupWindow pop) {
        popup = pop;
    }

    //查看物品和当前的总金币数以及资源
    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("顶部金币和物品信息");
        TreasureListActivity.start(popup.context);
    }
}
