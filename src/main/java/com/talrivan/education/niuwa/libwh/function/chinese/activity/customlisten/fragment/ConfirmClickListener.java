/*
 * Click listener given to the missing-school dialog that SaveResponseHandler shows for error code
 * 2003. Clicking it only records a tracking event.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;

class ConfirmClickListener implements View.OnClickListener {
    final SaveResponseHandler handler;

    ConfirmClickListener(SaveResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("确定");
    }
}
