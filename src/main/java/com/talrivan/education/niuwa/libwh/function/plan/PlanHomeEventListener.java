/*
 * Event listener for the plan home screen. When a course catalogue reply for English, Chinese or
 * math succeeds and its URL cache was updated, it shows an update tip for 3000L and refreshes the
 * data. Resume and the all-cups-calculated event reload the current plan, while pause refreshes
 * the data.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventAdapter;

class PlanHomeEventListener extends EducationEventAdapter {
    final NewPlanHomeActivity activity;
    PlanHomeEventListener(NewPlanHomeActivity base) {
        this.activity = base;
    }

    @Override
    public void onAllEnglishCourses(EducationResponse.GetAllEnglishCoursedResponseData data) {
        // Only the English handler calls the adapter's base method first; the Chinese and math
        // handlers do not.
        super.onAllEnglishCourses(data);
        // Both conditions must hold, so a successful reply that did not update the cache leaves
        // the screen unchanged.
        if(data.isOperationSuccessful() && data.isUrlCacheUpdate()) {
            activity.showUpdatePlanTips("英文题库有更新啦！", 3000L);
            activity.refreshData();
        }
    }

    @Override
    public void onAllChineseCourses(EducationResponse.GetAllChineseCourseResponseData data) {
        // The same success-and-cache-update rule applies as for English, with its own tip text.
        if(data.isOperationSuccessful() && data.isUrlCacheUpdate()) {
            activity.showUpdatePlanTips("语文题库有更新啦！", 3000L);
            activity.refreshData();
        }
    }

    @Override
    public void onAllMathQuestions(EducationResponse.GetAllMathQuestionResponseData data) {
        if(data.isOperationSuccessful() && data.isUrlCacheUpdate()) {
            activity.showUpdatePlanTips("数学题库有更新啦！", 3000L);
            activity.refreshData();
        }
    }

    /**
     * Resume and cup calculation both reload the plan, whereas pause calls refreshData instead.
     */
    @Override
    public void onResume2() {
        activity.reloadCurrentPlan();
    }

    @Override
    public void onPause2() {
        activity.refreshData();
    }

    @Override
    public void onAllCupsCalculated() {
        activity.reloadCurrentPlan();
    }
}
