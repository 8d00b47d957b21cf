/*
 * Handles the learn button of OldTeachDetailActivity. Every tap records a click event. When the
 * teach detail carries share data, the tap also records a second event and opens WebViewActivity
 * at the share bean's appUrl. Without share data, the tap does nothing beyond tracking.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.function.main.WebViewActivity;

class WeixinLearnClickListener implements View.OnClickListener {
    final OldTeachDetailActivity activity;

    WeixinLearnClickListener(OldTeachDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("前往微信学习");
        if (activity.teachDetail.getWxshare() != null) {
            TrackManager.getInstance().trackDeviceInfo("打开了微信分享选择弹框");
            WeixinShareBean weixinShareBean = activity.teachDetail.getWxshare();
            WebViewActivity.open(activity.asBaseActivity(), weixinShareBean.appUrl());
        }
    }
}
