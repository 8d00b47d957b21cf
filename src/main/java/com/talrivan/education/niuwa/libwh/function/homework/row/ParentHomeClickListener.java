/*
 * Handles a tap on the parent home entry. It first sends a click-tracking event, then opens the
 * parent home URL taken from the current user config in the app's web route, using the row's
 * context.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;

class ParentHomeClickListener implements View.OnClickListener {
    /**
     * The Owner.
     */
    final HomeworkFunctionRow owner;


    ParentHomeClickListener(HomeworkFunctionRow homeworkFunctionRow) {
        this.owner = homeworkFunctionRow;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("家长后台数据");
        H5RouteUtils.openUrl(UserDataManager.getInstance().getUserConfig().getParentHomeAppUrl(), owner.getContext());
    }
}
