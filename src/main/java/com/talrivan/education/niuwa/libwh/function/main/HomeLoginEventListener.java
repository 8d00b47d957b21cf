/*
 * Receives module events on behalf of the home activity and turns each one into refresh calls on
 * it. A successful login or login-error response triggers a profile fetch and a sync whose
 * callback resets lastResumeTime, followed by a refresh of the header, marquee, tips and home
 * data. A message either schedules the tips banner or, while the activity is not resumed, sets
 * pendingReload instead. Cup upload, message list and connection events each drive a single
 * refresh call.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.selnedor.android.common.MainThread;
import com.lorvavik.event.EmptyProgressListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class HomeLoginEventListener extends ModuleEventBase {

    final NewBaseHomeActivity activity;

    HomeLoginEventListener(NewBaseHomeActivity newbasehomeactivity) {
        super();
        activity = newbasehomeactivity;
    }

    @Override
    public void onLoginFinished(EducationResponse.LoginResponseData loginresponsedata) {
        activity.updateTokenInvalidTips();
    }

    @Override
    public boolean handleEvent(Object obj) {
        // For example, englishRow at adapter position 5 with position 2 first visible gives child
        // index 3. A row that is not found (-1) or not attached makes getChildAt return null, and
        // then no scroll happens.
        if (activity.isResumed()) {
            // scroll the list so that the English row sits at the top of the content area
            int i = activity.adapter.getRowList().indexOf(activity.englishRow);
            int k = activity.layoutManager.findFirstVisibleItemPosition();
            View view = activity.recyclerView.getChildAt(i - k);
            if (view != null) {
                int ai[] = new int[2];
                view.getLocationInWindow(ai);
                // The scroll distance is the row's window y minus getContentTop, so a y of 800
                // with a content top of 200 scrolls by 600.
                activity.recyclerView.scrollBy(0, ai[1] - activity.getContentTop());
            }
        }
        return false;
    }

    @Override
    public void onLogin(EducationResponse.LoginResponseData loginresponsedata) {
        if (loginresponsedata.isOperationSuccessful()) {
            EducationClient.getInstance().fetchUserProfile(null);
            // LastSyncResetCallback sets activity.lastResumeTime to 0 when the login check runs
            // it.
            EducationClient.getInstance().checkLoginThenSync(activity.asBaseActivity(), new LastSyncResetCallback(this), new EmptyProgressListener());
            activity.refreshHeaderRow();
            activity.updateMarquee();
            activity.updateTokenInvalidTips();
            activity.requestHomeData();
        }
    }

    @Override
    public boolean handleMessage(String s) {
        if (activity.isResumed()) {
            MainThread.postDelayed2(new HomeDelayedShowRunnable(this), 500L);
        } else
        {
            // While the activity is not resumed nothing is shown, and pendingReload records that a
            // message arrived.
            activity.pendingReload = true;
        }
        return false;
    }

    @Override
    public void onLoginError(EducationResponse.LoginResponseData loginresponsedata) {
        // Runs the same sequence as onLogin but with LastSyncResetCallbackAlt, and only when the
        // response reports success.
        if (loginresponsedata.isOperationSuccessful()) {
            EducationClient.getInstance().fetchUserProfile(null);
            EducationClient.getInstance().checkLoginThenSync(activity.asBaseActivity(), new LastSyncResetCallbackAlt(this), new EmptyProgressListener());
            activity.refreshHeaderRow();
            activity.updateMarquee();
            activity.updateTokenInvalidTips();
            activity.requestHomeData();
        }
    }

    @Override
    public void onCupUploaded(EducationResponse.UploadCupResponseData uploadcupresponsedata) {
        if (uploadcupresponsedata.isOperationSuccessful()) {
            activity.refreshHeaderState();
        }
    }

    @Override
    public void onAllMessages(EducationResponse.GetAllMessagesResponseData getallmessagesresponsedata) {
        // A successful response with an empty body triggers no reload.
        if (getallmessagesresponsedata.isOperationSuccessful() && !CommonUtil.isEmptyObject(getallmessagesresponsedata.getBody())) {
            activity.requestHomeData();
        }
    }

    @Override
    public void onConnected() {
        activity.updateTokenInvalidTips();
    }
}
