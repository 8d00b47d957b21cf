/*
 * Declares the callbacks the education feature broadcasts: server responses for courses, login,
 * orders, messages, rankings and comments, UI lifecycle steps, cache reload notices, and a few
 * boolean queries. Listeners join EducationEventBus, usually through EventHub.dispatch. Events
 * reach them when code calls the same method on the EventHub proxy. EducationEventAdapter
 * implements it with empty bodies, so implementors override only what they use.
 */
package com.talrivan.corefeature.education.event;

import com.lorvavik.datamodel.response.ResponseData;
import com.talrivan.corefeature.education.MyHtmlClickEvent;
import com.talrivan.corefeature.education.datamodel.bean.JSGeneratorBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;

/**
 * Through the proxy, a method declared only here goes to bus listeners asynchronously. One also
 * declared by BaseEducationEventListener goes synchronously. One that MobileListener declares goes
 * to MobileListenerManager instead, since that check comes first.
 */
public interface EducationEventListener extends BaseEducationEventListener {

    //业务类(填)
    void onAllChineseCourses(EducationResponse.GetAllChineseCourseResponseData c);
    void onAllEnglishCourses(EducationResponse.GetAllEnglishCoursedResponseData e);
    void onAllMathQuestions(EducationResponse.GetAllMathQuestionResponseData p);

    // 消息
    void onAllMessages(EducationResponse.GetAllMessagesResponseData r);

    /**
     * SessionEventHandler answers by snapshotting the homework plan done count and then reloading
     * train state.
     */
    void onAllCupsCalculated(); //计算了所有的圣杯
    void onLogin(EducationResponse.LoginResponseData r);
    void onWeixinUser(EducationResponse.WeixinUserResponseData r);
    void onLoginError(EducationResponse.LoginResponseData r);
    void onLoginFinished(EducationResponse.LoginResponseData r);
    void onLoginNickname(EducationResponse.LoginResponseData r);
    void onLoginAgreement(EducationResponse.LoginResponseData r);
    void onLoginFailed(EducationResponse.LoginResponseData r);
    void onCupUploaded(EducationResponse.UploadCupResponseData r);
    void onResponseData(ResponseData r);
    void onPlaceOrder(EducationResponse.PlaceOrderResponseData order);
    /**
     * Through the proxy, listener answers are dropped and the caller gets EventHub's inherited
     * result, which is false.
     */
    boolean onCheckUpdate(EducationResponse.CheckUpdateResponseData response);
    void onHtmlClick(MyHtmlClickEvent e);
    void onJsGenerated(JSGeneratorBean js);
    void onTokenChanged(String token);
    void onPlanBookable(PlanBookable pb);
    void onRemarks(String remarks);
    void onHomeworkModuleItem(HomeworkModuleItemBean bean);
    void onChineseUnitTable(Table_chinese_unit a);
    void onProgress(int progress);

    //UI
    void onResume2();

    void onChineseCustomListenUploaded(EducationResponse.UploadChineseCustomListenResponseData responseData);
    void onChineseCustomListenDetail(EducationResponse.GetChineseCustomListenDetailResponseData responseData);

    void onNewUserInfo(EducationResponse.NewUserInfoResponseData response);
    void onNewUserInfoError(EducationResponse.NewUserInfoResponseData response);
    void onNewUserInfoFailed(EducationResponse.NewUserInfoResponseData response);

    void onTreasureList(EducationResponse.GetAllTreasureListResponseData response);
    void onTreasureBoxOpened(EducationResponse.OpenTreasureBoxResponseData response);

    void onGeneralResponse(EducationResponse.GeneralResponseData response);
    void onGeneralError(EducationResponse.GeneralResponseData response);

    //报表
    void onBookKeyRanking(EducationResponse.GetBookKeyRankingResponseData response);
    void onUnitKeyRanking(EducationResponse.GetUnitKeyRankingResponseData response);

    //逻辑
    boolean isLoggedIn();
    /**
     * These queries behave the same through the proxy: each returns EventHub's inherited false,
     * not any listener's answer.
     */
    boolean isEnabled();
    boolean checkToken(String token);

    void onCommentResponse(EducationResponse.CommentResponseData response);
    void onCommentError(EducationResponse.CommentResponseData response);

    void onStart2();

    void onPause2();

    void onStop2();

    void onDestroy2();

    /**
     * 本地数据变化后通知缓存重新加载。
     */
    void onGrammarReload();
    /**
     * Each reload notice carries no arguments, so a listener must reread the matching local data
     * itself.
     */
    void onChineseReload();
    void onUserInfoReload();
    void onEnglishPreload();
    void onUnitWordsReload();
    void onChinesePreload();
    void onBookCountsReload();
    void onDictDownloadReload();
    void onMathReload();
    void onTakeTimeReload();
    void onChineseUnitDownloadReload();

    /**
     * 本地消息列表已更新。
     */
    void onMessagesChanged();

    /**
     * 作业上报成功。
     */
    void onReportSuccess();
}
