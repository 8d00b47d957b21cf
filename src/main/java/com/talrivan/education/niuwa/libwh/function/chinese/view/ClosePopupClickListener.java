/*
 * Click handler for the close button of an OpenTreasureBoxPopupWindow. It records a tracking
 * click, then dismisses that popup.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class ClosePopupClickListener implements View.OnClickListener {

    final OpenTreasureBoxPopupWindow owner;

    ClosePopupClickListener(OpenTreasureBoxPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tracking call runs before dismiss, so the click is logged even though the popup then
        // goes away.
        TrackManager.getInstance().trackClick("关闭");
        owner.dismiss();
    }
}
