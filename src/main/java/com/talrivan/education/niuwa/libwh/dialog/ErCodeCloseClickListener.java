/*
 * Close-icon handler for ErCodeDialog. Because that dialog is non-cancelable, this records a
 * tracking event and then calls dismissSafely to close it.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class ErCodeCloseClickListener implements View.OnClickListener {
    final ErCodeDialog owner;

    ErCodeCloseClickListener(ErCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("添加家长弹框>关闭");
        owner.dismissSafely();
    }
}
