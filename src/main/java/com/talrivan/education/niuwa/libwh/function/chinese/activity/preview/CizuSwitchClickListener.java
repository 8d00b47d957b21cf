/*
 * Handles the cizu switch button: it records a click event, flips the adapter's style and redraws
 * the list.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class CizuSwitchClickListener implements View.OnClickListener {
    final ChinesePreviewCizuActivity activity;

    CizuSwitchClickListener(ChinesePreviewCizuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("切换按钮");
        activity.adapter.toggleStyle();
        // The notify follows the toggle so the list rebinds with the style just set.
        activity.adapter.notifyDataSetChanged();
    }
}
