/*
 * Reacts to education events on behalf of HomeworkActivity. Most events end in refreshHomework. A
 * token change forwards the new value to the loading dialog through the client clock.
 * onAllCupsCalculated sends that dialog a final message and clears the field. Course-bank replies
 * show an update tip and refresh only when the call succeeded and the URL cache was updated.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.app.Activity;

import com.lorvavik.client.context.ClientContext;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventAdapter;

class HomeworkEventListener extends EducationEventAdapter {
    final HomeworkActivity activity;

    HomeworkEventListener(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override // com.talrivan.corefeature.education.event.EducationEventAdapter
    public void onTokenChanged(String str) {
        // The loading dialog may be null, for example after onAllCupsCalculated has cleared it.
        // The token is then not forwarded.
        if (this.activity.loadingDialog != null) {
            ClientContext.getInstance().getClock().sendMessage(this.activity.asBaseActivity(), this.activity.loadingDialog, 0, str, false);
        }
    }

    @Override // com.talrivan.corefeature.education.event.EducationEventAdapter
    public void onDestroy2() {
        this.activity.refreshHomework();
    }

    @Override // com.talrivan.corefeature.education.event.EducationEventAdapter
    public void onLoginFinished(EducationResponse.LoginResponseData loginResponseData) {
        this.activity.refreshHomework();
    }

    /**
     * The result is set to RESULT_OK before refreshing, so the caller sees a change.
     */
    @Override // com.talrivan.corefeature.education.event.EducationEventAdapter
    public void onStop2() {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.refreshHomework();
    }

    @Override // com.talrivan.corefeature.education.event.EducationEventAdapter
    public void onAllCupsCalculated() {
        this.activity.refreshHomework();
        // The refresh runs before the final dialog message. Nulling the field afterwards stops
        // later token changes and repeat calls from reaching the same dialog.
        if (this.activity.loadingDialog != null) {
            ClientContext.getInstance().getClock().sendMessage(this.activity.asBaseActivity(), this.activity.loadingDialog, 0, null, true);
            this.activity.loadingDialog = null;
        }
    }

    @Override // com.talrivan.corefeature.education.event.EducationEventAdapter
    public void onAllEnglishCourses(EducationResponse.GetAllEnglishCoursedResponseData getAllEnglishCoursedResponseData) {
        // Only this handler calls the super method first. The Chinese and math handlers skip it.
        super.onAllEnglishCourses(getAllEnglishCoursedResponseData);
        // Both conditions must hold. A successful reply with no cache update shows nothing and
        // does not refresh.
        if (getAllEnglishCoursedResponseData.isOperationSuccessful() && getAllEnglishCoursedResponseData.isUrlCacheUpdate()) {
            // The tip is shown before the refresh, with 3000L as its duration argument.
            this.activity.showUpdatePlanTips("英文题库有更新啦！", 3000L);
            this.activity.refreshHomework();
        }
    }

    @Override // com.talrivan.corefeature.education.event.EducationEventAdapter
    public void onAllChineseCourses(EducationResponse.GetAllChineseCourseResponseData getAllChineseCourseResponseData) {
        if (getAllChineseCourseResponseData.isOperationSuccessful() && getAllChineseCourseResponseData.isUrlCacheUpdate()) {
            this.activity.showUpdatePlanTips("语文题库有更新啦！", 3000L);
            this.activity.refreshHomework();
        }
    }

    @Override // com.talrivan.corefeature.education.event.EducationEventAdapter
    public void onAllMathQuestions(EducationResponse.GetAllMathQuestionResponseData getAllMathQuestionResponseData) {
        if (getAllMathQuestionResponseData.isOperationSuccessful() && getAllMathQuestionResponseData.isUrlCacheUpdate()) {
            this.activity.showUpdatePlanTips("数学题库有更新啦！", 3000L);
            this.activity.refreshHomework();
        }
    }
}
