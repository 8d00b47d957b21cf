/*
 * Runs when an outline entry is chosen through OutlineClickListener. It always records a click
 * event. If the listener's activity has share data in its teach detail, it also records an entry
 * event and opens WebViewActivity at the share bean's appUrl. Without share data, only the click
 * is tracked.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TeachBean;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.function.main.WebViewActivity;

class OutlineItemCallback implements Callback<TeachBean> {
    final OutlineClickListener listener;

    OutlineItemCallback(OutlineClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void execute(TeachBean teachBean) {
        TrackManager.getInstance().trackClick("点击了目录，免费体验");
        if (listener.activity.teachDetail.getWxshare() != null) {
            TrackManager.getInstance().trackDeviceInfo("进入h5");
            WeixinShareBean weixinShareBean = listener.activity.teachDetail.getWxshare();
            WebViewActivity.open(listener.activity.asBaseActivity(), weixinShareBean.appUrl());
        }
    }
}
