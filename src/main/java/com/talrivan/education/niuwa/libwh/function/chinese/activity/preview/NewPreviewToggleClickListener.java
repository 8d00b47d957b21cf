/*
 * Toggles the new listen preview's sliding menu on each tap, with no check on whether slidingMenu
 * is set.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

class NewPreviewToggleClickListener implements View.OnClickListener {
    final NewChinesePreviewListenActivity activity;

    NewPreviewToggleClickListener(NewChinesePreviewListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingMenu.toggle();
    }
}
