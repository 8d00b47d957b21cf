/*
 * Pull-to-refresh handler for the confirm list. It keeps the pull check inherited from
 * PtrDefaultHandler, and when a refresh begins it asks the activity's data handler to refresh.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;

class OnlineQuestionsConfirmRefreshHandler extends PtrDefaultHandler {
    final OnlineQuestionsConfirmActivity activity;

    OnlineQuestionsConfirmRefreshHandler(OnlineQuestionsConfirmActivity onlineQuestionsConfirmActivity) {
        this.activity = onlineQuestionsConfirmActivity;
    }

    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.dataHandler.refresh();
    }
}
