/*
 * Close-icon handler for HomepageAdDialog. It records a click event carrying getAdText, which is
 * the title or the text and may be null, then dismisses the dialog.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class AdCloseClickListener implements View.OnClickListener {
    final HomepageAdDialog owner;

    AdCloseClickListener(HomepageAdDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("点击了关闭，关闭了" + owner.getAdText());
        owner.dismissSafely();
    }
}
