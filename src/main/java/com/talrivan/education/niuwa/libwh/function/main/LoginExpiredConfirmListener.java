/*
 * Confirms the login-expired notice: it logs the click, sets the user stage to 0 and slides the
 * tips view out by its measured height, which reverses the slide-in done by the show runnables.
 * The view's visibility is not changed here.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;
import com.selnedor.android.library.anim.AnimationHelper;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;

class LoginExpiredConfirmListener implements View.OnClickListener {

    final NewBaseHomeActivity activity;

    LoginExpiredConfirmListener(NewBaseHomeActivity newbasehomeactivity) {
        activity = newbasehomeactivity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("\u767B\u9646\u8FC7\u671F\u786E\u5B9A");
        UserDataManager.getInstance().setUserStage(0);
        AnimationHelper.slideOut(activity.tokenInvalidTips, activity.tokenInvalidTips.getMeasuredHeight(), null);
    }
}
