/*
 * Supplies do-nothing bodies for the education callbacks, on top of NoOpMobileListener, so a
 * subclass overrides only the events it cares about; SessionEventHandler and EventHub both build
 * on it. Void callbacks are empty and every boolean query answers false. EventHub does not
 * override those queries, and its proxy returns the hub's own result. So false is also what
 * callers of these queries on EventHub.getInstance() receive, whatever registered listeners
 * answer.
 */
package com.talrivan.corefeature.education.event;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.NoOpMobileListener;
import com.talrivan.corefeature.education.MyHtmlClickEvent;
import com.talrivan.corefeature.education.datamodel.bean.JSGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.WeixinLoginResponseBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

public class EducationEventAdapter extends NoOpMobileListener implements EducationEventListener {

    public void onGeneralResponse(EducationResponse.GeneralResponseData response) {

    }

    @Override
    public void onAllEnglishCourses(EducationResponse.GetAllEnglishCoursedResponseData e) {

    }

    @Override
    public void onAllChineseCourses(EducationResponse.GetAllChineseCourseResponseData c) {

    }

    @Override
    public void onChineseCustomListenUploaded(EducationResponse.UploadChineseCustomListenResponseData responseData) {

    }

    @Override
    public void onChineseCustomListenDetail(EducationResponse.GetChineseCustomListenDetailResponseData responseData) {

    }

    @Override
    public void onAllMathQuestions(EducationResponse.GetAllMathQuestionResponseData p) {

    }

    @Override
    public void onInitFinished() {

    }

    @Override
    public void onAllCupsCalculated() {

    }

    /**
     * The login callbacks from here to onLoginFailed all ignore their argument;
     * SessionEventHandler overrides onLoginNickname and onLoginAgreement to store session fields.
     */
    @Override
    public void onLogin(EducationResponse.LoginResponseData r) {

    }

    @Override
    public void onWeixinUser(EducationResponse.WeixinUserResponseData r) {

    }

    @Override
    public void onLoginError(EducationResponse.LoginResponseData r) {

    }

    @Override
    public void onLoginFinished(EducationResponse.LoginResponseData r) {

    }

    @Override
    public void onLoginNickname(EducationResponse.LoginResponseData r) {

    }

    @Override
    public void onLoginAgreement(EducationResponse.LoginResponseData r) {

    }

    @Override
    public void onLoginFailed(EducationResponse.LoginResponseData r) {

    }

    @Override
    public void onCupUploaded(EducationResponse.UploadCupResponseData r) {

    }

    /**
     * Receives the base ResponseData type rather than an education response subtype, and ignores
     * it here.
     */
    @Override
    public void onResponseData(ResponseData r) {

    }

    @Override
    public void onPlaceOrder(EducationResponse.PlaceOrderResponseData order) {

    }

    /**
     * Answers false for any update response by default, including null, since the argument is
     * never read.
     */
    @Override
    public boolean onCheckUpdate(EducationResponse.CheckUpdateResponseData response) {
        return false;
    }

    @Override
    public void onAllMessages(EducationResponse.GetAllMessagesResponseData r) {

    }

    @Override
    public void onNewUserInfo(EducationResponse.NewUserInfoResponseData response) {

    }

    @Override
    public void onNewUserInfoError(EducationResponse.NewUserInfoResponseData response) {

    }

    @Override
    public void onNewUserInfoFailed(EducationResponse.NewUserInfoResponseData response) {

    }

    @Override
    public void onTreasureList(EducationResponse.GetAllTreasureListResponseData response) {

    }

    @Override
    public void onTreasureBoxOpened(EducationResponse.OpenTreasureBoxResponseData response) {

    }

    @Override
    public void onBookKeyRanking(EducationResponse.GetBookKeyRankingResponseData response) {

    }

    @Override
    public void onUnitKeyRanking(EducationResponse.GetUnitKeyRankingResponseData response) {

    }

    /**
     * The timer and calendar callbacks from here to onMonthChanged are not declared in
     * EducationEventListener, so they override methods of its parent interface or of
     * NoOpMobileListener; all are empty here.
     */
    @Override
    public void onTimerStart() {

    }

    @Override
    public void onTimerStop() {

    }

    @Override
    public void onTimerPause() {

    }

    @Override
    public void onTimerResume() {

    }

    @Override
    public void onTimerReset() {

    }

    @Override
    public void onTimerTick() {

    }

    @Override
    public void onTimeUp() {

    }

    @Override
    public void onDayChanged() {

    }

    @Override
    public void onWeekChanged() {

    }

    @Override
    public void onMonthChanged() {

    }

    /**
     * Reports not logged in by default. EventHub inherits this, so the proxy's isLoggedIn result
     * is false even when a registered listener returns true, because listener return values are
     * discarded.
     */
    @Override
    public boolean isLoggedIn() {
        return false;
    }

    /**
     * Disabled by default; a subclass must override this to change what a direct caller sees.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Rejects every token by default: the argument is ignored, so null and empty tokens also yield
     * false.
     */
    @Override
    public boolean checkToken(String token) {
        return false;
    }

    @Override
    public void onCommentResponse(EducationResponse.CommentResponseData response) {

    }

    @Override
    public void onCommentError(EducationResponse.CommentResponseData response) {

    }

    /**
     * onStart2, onResume2, onPause2, onStop2 and onDestroy2 are declared in EducationEventListener
     * and stay empty here.
     */
    @Override
    public void onStart2() {

    }

    @Override
    public void onResume2() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onGeneralError(EducationResponse.GeneralResponseData response) {

    }

    @Override
    public void onStop2() {

    }

    /**
     * No error code counts as valid by default, whether it is zero, negative or positive.
     */
    @Override
    public boolean isValidCode(int error) {
        return false;
    }

    @Override
    public void onErrorCode(int error) {

    }

    /**
     * Not declared in EducationEventListener but overridden from a supertype; SessionEventHandler
     * replaces this body to react to particular error codes.
     */
    @Override
    public void onWeixinLogin(WeixinLoginResponseBean n) {

    }

    @Override
    public void onHtmlClick(MyHtmlClickEvent e) {

    }

    @Override
    public void onJsGenerated(JSGeneratorBean bean) {

    }

    @Override
    public void onTokenChanged(String token) {

    }

    @Override
    public void onPlanBookable(PlanBookable bookable) {

    }

    @Override
    public void onRemarks(String remark) {

    }

    @Override
    public void onDestroy2() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onHomeworkModuleItem(HomeworkModuleItemBean bean) {

    }

    @Override
    public void onChineseUnitTable(Table_chinese_unit a) {

    }

    /**
     * The reload and preload notices from here to onChineseUnitDownloadReload are all empty; a
     * subclass that caches the matching data overrides only the ones it needs.
     */
    @Override
    public void onGrammarReload() {

    }

    @Override
    public void onChineseReload() {

    }

    @Override
    public void onUserInfoReload() {

    }

    @Override
    public void onEnglishPreload() {

    }

    @Override
    public void onUnitWordsReload() {

    }

    @Override
    public void onChinesePreload() {

    }

    @Override
    public void onBookCountsReload() {

    }

    @Override
    public void onDictDownloadReload() {

    }

    @Override
    public void onMathReload() {

    }

    @Override
    public void onTakeTimeReload() {

    }

    @Override
    public void onChineseUnitDownloadReload() {

    }

    @Override
    public void onMessagesChanged() {

    }

    @Override
    public void onReportSuccess() {

    }
}
