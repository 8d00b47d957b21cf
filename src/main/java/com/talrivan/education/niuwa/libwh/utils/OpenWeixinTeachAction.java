/*
 * Opens WeixinTeachListActivity for the teach id given at construction. It first logs that id
 * through TrackManager.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.teach.WeixinTeachListActivity;

final class OpenWeixinTeachAction implements ActionListener {
    final String teachId;
    final Context context;

    OpenWeixinTeachAction(String teachId, Context context) {
       this.teachId = teachId;
       this.context = context;
    }

    @Override
    public void execute() {
       TrackManager.getInstance().trackDeviceInfo("通过H5页面进入微信天天学,teachId:" + this.teachId);
       // The teach id is passed through unchanged, with a third argument of 0.
       WeixinTeachListActivity.start(this.context, this.teachId, 0);
    }
 }
