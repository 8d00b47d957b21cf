/*
 * Forwards a player button tap to the activity's listen fragment as onPlayerClick; when no
 * fragment is set, the tap does nothing.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

class NewPreviewPlayerClickListener implements View.OnClickListener {
    final NewChinesePreviewListenActivity activity;

    NewPreviewPlayerClickListener(NewChinesePreviewListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.listenFragment != null)
            activity.listenFragment.onPlayerClick();
    }
}
