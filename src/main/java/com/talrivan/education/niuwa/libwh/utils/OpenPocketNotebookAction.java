/*
 * Records through TrackManager that the pocket notebook was opened from the H5 page. It then calls
 * showProgress with argument 0 on the actions from the ReciteResultHandler singleton.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;

final class OpenPocketNotebookAction implements ActionListener {
    final Context context;

    OpenPocketNotebookAction(Context context) {
       this.context = context;
    }

    @Override
    public void execute() {
       TrackManager.getInstance().trackDeviceInfo("通过H5页面进入电子随身记");
       ReciteResultHandler.getInstance().getActions().showProgress(this.context, 0);
    }
 }
