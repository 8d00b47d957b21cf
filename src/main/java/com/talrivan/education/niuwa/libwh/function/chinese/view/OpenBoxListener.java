/*
 * Click handler for the treasure box: logs a tracking click, starts the popup's box light, clears
 * the image to transparent while unopened, and installs a BoxAnimationListener wrapping itself.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class OpenBoxListener implements View.OnClickListener {

    final TreasureBoxPopupWindow dialog;
    OpenBoxListener(TreasureBoxPopupWindow dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("宝箱");
        dialog.startBoxLight();
        if (!dialog.isOpened) {
            dialog.boxImage.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // BoxAnimationListener reaches the popup through this listener's dialog field, so both act
        // on one popup.
        dialog.boxImage.setAnimationListener( new BoxAnimationListener( this));
    }
}
