/*
 * Records a click on the button, then asks the recite result handler to load a count for the
 * current activity. The callback is a LearnedWordsCallback built on this listener, through which
 * the activity and share bean stay reachable.
 */
package com.draralia.module.common.activity;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.handler.ReciteResultHandler;

class WeixinShareClickListener implements View.OnClickListener {

    final PermissionGroupActivity activity;
    final WeixinShareBean bean;
    WeixinShareClickListener(PermissionGroupActivity activity, WeixinShareBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("砍价按钮");
        ReciteResultHandler.getInstance().getActions().loadCount(activity.asBaseActivity(), new LearnedWordsCallback(this));
    }
}
