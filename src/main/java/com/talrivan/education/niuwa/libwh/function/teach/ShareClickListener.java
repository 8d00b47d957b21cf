/*
 * Handles the share click by always recording a click event. When the current teach detail has
 * share data, it also records device info and opens that data's app URL in WebViewActivity.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.function.main.WebViewActivity;

class ShareClickListener implements View.OnClickListener {
    final WeixinTeachDetailActivity activity;

    ShareClickListener(WeixinTeachDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("");
        // With no share data, the click is still tracked but no page opens.
        if (this.activity.teachDetail.getWxshare() != null) {
            TrackManager.getInstance().trackDeviceInfo("");
            WebViewActivity.open(this.activity.asBaseActivity(), this.activity.teachDetail.getWxshare().appUrl());
        }
    }
}
