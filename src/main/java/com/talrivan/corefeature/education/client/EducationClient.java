/*
 * Gives callers one entry point for the education features. Most methods create a new protocol or
 * request object bound to the caller's listener, pass it the arguments, usually with a new
 * RequestData, and return that object's Refreshable. The class has no state of its own except
 * INSTANCE, so shared state lives in the protocol objects' caches and in singletons such as
 * UserSession, ClientContext's clock, UserDataManager and TrainStaticsManager. Loaders with a
 * boolean c clear the protocol cache before requesting, and the is*UpToDate and hasReciteData
 * checks read those caches without sending anything. The checkLogin family runs a callback at once
 * for a logged-in session; otherwise it first sends DeviceLogin and continues in
 * LoginCheckCallback.
 */
package com.talrivan.corefeature.education.client;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.executor.BackgroundExecutor;
import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.ProgressListener;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.CommentBean;
import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.corefeature.education.datamodel.bean.CommentData;
import com.talrivan.corefeature.education.datamodel.bean.ComposeBean;
import com.talrivan.corefeature.education.datamodel.bean.DownloadBean;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.FilterBean;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.corefeature.education.datamodel.bean.PrizeBean;
import com.talrivan.corefeature.education.datamodel.bean.QuestionErrorBean;
import com.talrivan.corefeature.education.datamodel.bean.RegisterBean;
import com.talrivan.corefeature.education.datamodel.bean.SimplePortraitBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_chengyu;
import com.talrivan.corefeature.education.datamodel.database.Table_grade_poem;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.datamodel.database.Table_message;
import com.talrivan.corefeature.education.datamodel.database.Table_user_recite;
import com.talrivan.corefeature.education.datamodel.request.ObtainNewItemRequest;
import com.talrivan.corefeature.education.datamodel.request.PlaceOrderRequest;
import com.talrivan.corefeature.education.datamodel.request.UpdateUserRequest;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.datamodel.response.body.TrainActionBody;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.protocol.http.chinese.DownloadChineseCustomListenPacket;
import com.talrivan.corefeature.education.protocol.http.chinese.GetAllChineseCoursesPacket;
import com.talrivan.corefeature.education.protocol.http.chinese.GetChineseCourseUnitsPacket;
import com.talrivan.corefeature.education.protocol.http.chinese.GetChineseCustomListenListPacket;
import com.talrivan.corefeature.education.protocol.http.chinese.GetChineseTikuUnitsPacket;
import com.talrivan.corefeature.education.protocol.http.chinese.GetGradeChengyuUnitsPacket;
import com.talrivan.corefeature.education.protocol.http.chinese.GetGradePoemUnitsPacket;
import com.talrivan.corefeature.education.protocol.http.chinese.ResaveChineseCustomListenProtocol;
import com.talrivan.corefeature.education.protocol.http.chinese.UploadChineseCustomListenProtocol;
import com.talrivan.corefeature.education.protocol.http.message.AddCommentRequest;
import com.talrivan.corefeature.education.protocol.http.message.ConfirmCommentRequest;
import com.talrivan.corefeature.education.protocol.http.message.ConfirmQuestionErrorRequest;
import com.talrivan.corefeature.education.protocol.http.message.DeleteCommentRequest;
import com.talrivan.corefeature.education.protocol.http.message.GetCommentDetailRequest;
import com.talrivan.corefeature.education.protocol.http.message.GetCommentListRequest;
import com.talrivan.corefeature.education.protocol.http.message.GetEnglishGrammarCommentListRequest;
import com.talrivan.corefeature.education.protocol.http.message.GetOnlineQuestionsConfirmRequest;
import com.talrivan.corefeature.education.protocol.http.message.GetOnlineQuestionsRequest;
import com.talrivan.corefeature.education.protocol.http.message.GetQuestionErrorListRequest;
import com.talrivan.corefeature.education.protocol.http.message.ReplyParentForHomeworkRequest;
import com.talrivan.corefeature.education.protocol.http.download.DownloadWordProtocol;
import com.talrivan.corefeature.education.protocol.http.english.GetAllEnglishCoursesProtocol;
import com.talrivan.corefeature.education.protocol.http.english.GetGrammarUnitsProtocol;
import com.talrivan.corefeature.education.protocol.http.user.AddFriendProtocol;
import com.talrivan.corefeature.education.protocol.http.user.AddToBlackProtocol;
import com.talrivan.corefeature.education.protocol.http.user.ConfirmAddFriendProtocol;
import com.talrivan.corefeature.education.protocol.http.user.GetAllMessagesProtocol;
import com.talrivan.corefeature.education.protocol.http.user.GetSimpleUserInfosProtocol;
import com.talrivan.corefeature.education.protocol.http.user.SearchUserProtocol;
import com.talrivan.corefeature.education.protocol.http.user.UnbindParentProtocol;
import com.talrivan.corefeature.education.protocol.http.user.UploadInviteFriendChanceUsageProtocol;
import com.talrivan.corefeature.education.protocol.http.homework.ReportHomework;
import com.talrivan.corefeature.education.protocol.http.homework.SaveHomeworkModule;
import com.talrivan.corefeature.education.protocol.http.math.GetAllMathQuestionsRequest;
import com.talrivan.corefeature.education.protocol.http.math.GetMathTikuUnitsRequest;
import com.talrivan.corefeature.education.protocol.http.math.TestSvgRequest;
import com.talrivan.corefeature.education.protocol.http.cup.UploadMissionBonusProtocol;
import com.talrivan.corefeature.education.protocol.http.teachoutline.TeachOutlineProtocol;
import com.talrivan.corefeature.education.protocol.http.bindparent.BindParentProtocol;
import com.talrivan.corefeature.education.protocol.http.permission.GetMallPermissionGroup;
import com.talrivan.corefeature.education.protocol.http.permission.GetMultiPermissions;
import com.talrivan.corefeature.education.protocol.http.permission.GetPermission;
import com.talrivan.corefeature.education.protocol.http.permission.GetPermissionGroup;
import com.talrivan.corefeature.education.protocol.http.permission.PlaceOrder;
import com.talrivan.corefeature.education.protocol.http.ranking.GetBookKeyRanking;
import com.talrivan.corefeature.education.protocol.http.ranking.GetCupRanking;
import com.talrivan.corefeature.education.protocol.http.ranking.GetUnitKeyRanking;
import com.talrivan.corefeature.education.protocol.http.tikuread.DeleteTikuReadProtocol;
import com.talrivan.corefeature.education.protocol.http.tikuread.GetTikuReadProtocol;
import com.talrivan.corefeature.education.protocol.http.statics.GetAllTimeProtocol;
import com.talrivan.corefeature.education.protocol.http.statics.UploadTimeProtocol;
import com.talrivan.corefeature.education.protocol.http.statics.UploadTrackProtocol;
import com.talrivan.corefeature.education.protocol.http.treasure.ChoosePortraitProtocol;
import com.talrivan.corefeature.education.protocol.http.treasure.GetAllTreasureListProtocol;
import com.talrivan.corefeature.education.protocol.http.treasure.ObtainNewItemProtocol;
import com.talrivan.corefeature.education.protocol.http.treasure.OpenTreasureBoxProtocol;
import com.talrivan.corefeature.education.protocol.http.treasure.PrizeCustomListenProtocol;
import com.talrivan.corefeature.education.protocol.http.treasure.UnuseTreasureProtocol;
import com.talrivan.corefeature.education.protocol.http.treasure.UseTreasureProtocol;
import com.talrivan.corefeature.education.protocol.http.upload.UploadHomeworkProtocol;
import com.talrivan.corefeature.education.protocol.http.upload.UploadTikuReadProtocol;
import com.talrivan.corefeature.education.protocol.http.account.CheckUpdateRequest;
import com.talrivan.corefeature.education.protocol.http.account.DeviceLogin;
import com.talrivan.corefeature.education.protocol.http.account.GetGlobalConfig;
import com.talrivan.corefeature.education.protocol.http.account.GetMarqueeList;
import com.talrivan.corefeature.education.protocol.http.account.GetUserInfo;
import com.talrivan.corefeature.education.protocol.http.account.Login;
import com.talrivan.corefeature.education.protocol.http.account.Register;
import com.talrivan.corefeature.education.protocol.http.account.SubmitMarqueeRecord;
import com.talrivan.corefeature.education.protocol.http.account.ReportQuestionError;
import com.talrivan.corefeature.education.protocol.http.account.UpdateDefaultAccount;
import com.talrivan.corefeature.education.protocol.http.account.UpdateUser;
import com.talrivan.corefeature.education.protocol.http.account.UploadRecite;
import com.talrivan.corefeature.education.protocol.http.account.WeixinLogin;

import java.util.List;
import java.util.Map;

public class EducationClient {

    /**
     * Created eagerly when the class initializes, so getInstance never returns null and no
     * lazy-init locking is needed; the field is package-private.
     */
    static final EducationClient INSTANCE = new EducationClient();
    public static EducationClient getInstance(){
        return INSTANCE;
    }
    /**
     * The listener is given to the Register constructor, not to the send call, which is the
     * pattern nearly every method here follows.
     */
    public Refreshable register(RegisterBean registerBean,
                                ResponseListener listener) {
        Register register = new Register(listener);
        return register.sendRegister(registerBean);
    }

    /**
     * phone and vcode go to Login.sendLogin unchecked, so empty or null values reach the protocol
     * as they are.
     */
    public Refreshable checkAccount(String phone, String vcode, ResponseListener listener) {
        Login login = new Login(listener);
        return login.sendLogin(phone, vcode);
    }

    /**
     * removeCache() runs before requestAllCourses starts, so with c true anything it clears is
     * gone first; with c false any cache handling is left to the protocol.
     */
    public Refreshable loadEnglishTikuInfo(boolean c, ResponseListener responseListener) {
        GetAllEnglishCoursesProtocol data = new GetAllEnglishCoursesProtocol(responseListener);
        if (c) {
            data.removeCache();
        }
        return data.requestAllCourses(new RequestData());
    }

    /**
     * With a null listener no caller is told the outcome; the call uses RequestData(true) and the
     * packet's requestWithVerify path.
     */
    public Refreshable queryChineseVersion() {
        GetAllChineseCoursesPacket data = new GetAllChineseCoursesPacket(null);
        return data.requestWithVerify(new RequestData(true));
    }

    /**
     * Same null-listener, RequestData(true) form as queryChineseVersion, but through fetchAll
     * rather than requestAllCourses.
     */
    public Refreshable queryEnglishVersion() {
        GetAllEnglishCoursesProtocol data = new GetAllEnglishCoursesProtocol(null);
        return data.fetchAll(new RequestData(true));
    }

    /**
     * Uses send, while loadMathTikuInfo on the same request class uses sendWithVersion.
     */
    public Refreshable queryMathVersion() {
        GetAllMathQuestionsRequest data = new GetAllMathQuestionsRequest(null);
        return data.send(new RequestData(true));
    }

    /**
     * Same clear-then-request flow as loadEnglishTikuInfo, entered through sendWithVersion.
     */
    public Refreshable loadMathTikuInfo(boolean c, ResponseListener responseListener) {
        GetAllMathQuestionsRequest data = new GetAllMathQuestionsRequest(responseListener);
        if (c) {
            data.removeCache();
        }
        return data.sendWithVersion(new RequestData());
    }

    /**
     * checkLogin calls this with a LoginCheckCallback when no session is logged in, so a change to
     * this request changes the login gate too.
     */
    public Refreshable fetchSystemConfig(ResponseListener listener) {
        DeviceLogin login = new DeviceLogin(listener);
        return login.sendDeviceLogin(new RequestData());
    }

    /**
     * Sends GetUserInfo with a fresh RequestData; the user data comes back only through the
     * listener.
     */
    public Refreshable fetchUserProfile(ResponseListener listener) {
        GetUserInfo getUserInfo = new GetUserInfo(listener);
        return getUserInfo.sendGetUserInfo(new RequestData());
    }

    /**
     * Takes the same UpdateUserRequest type as updateUserSetting, but sends it through UpdateUser
     * rather than UpdateDefaultAccount.
     */
    public Refreshable updateUser(UpdateUserRequest updateUserRequest, ResponseListener listener) {
        UpdateUser updateUser = new UpdateUser(listener);
        return updateUser.sendUpdateUser(updateUserRequest);
    }

    /**
     * Sends the request through UpdateDefaultAccount.sendUpdateDefaultAccount.
     */
    public Refreshable updateUserSetting(UpdateUserRequest updateUserRequest, ResponseListener listener) {
        UpdateDefaultAccount updateUser = new UpdateDefaultAccount(listener);
        return updateUser.sendUpdateDefaultAccount(updateUserRequest);
    }

    /**
     * Hands the cup beans, once ready, to UploadCupsCallback (which uploads those that beat the
     * stored cups) and answers the callback with an empty TrainActionBody, without sending a
     * request for the training itself. Always returns null, so callers must not expect a
     * Refreshable to cancel or refresh.
     */
    public Refreshable startTraining(final ResponseListener callback) {
        // getCupBeans answers through this callback, so the body below can run after startTraining
        // has already returned.
        TrainStaticsManager.getInstance().getCupBeans(new Callback<Map<String, CupBean>>() {
            @Override
            public void execute(Map<String, CupBean> cups) {
                // UploadCupsCallback runs first and receives callback even when it is null; only
                // the local reply below is guarded by the null check.
                new UploadCupsCallback(EducationClient.this, callback).execute(cups);
                if(callback!=null){
                    EducationResponse.TrainActionResponseData actionResponseData = new EducationResponse.TrainActionResponseData();
                    TrainActionBody trainActionBody = new TrainActionBody();
                    actionResponseData.setBody(trainActionBody);
                    // handleResponse runs on whichever thread getCupBeans uses to call execute,
                    // not necessarily the caller's thread.
                    callback.handleResponse(actionResponseData);
                }
            }
        });
        return null;
    }

    /**
     * Calls UploadTimeProtocol.requestUploadTime with a fresh RequestData.
     */
    public Refreshable fetchRecords(ResponseListener listener) {
        UploadTimeProtocol uploadTimeProtocol = new UploadTimeProtocol(listener);
        return uploadTimeProtocol.requestUploadTime(new RequestData());
    }

    /**
     * chapter goes straight to GetCupRanking.getRanking; no range check is made here.
     */
    public Refreshable fetchChapter(int chapter, ResponseListener listener) {
        GetCupRanking upTrainComboRequest = new GetCupRanking(listener);
        return upTrainComboRequest.getRanking(chapter);
    }

    /**
     * unit and subject are passed, in that order, to GetUnitKeyRanking.getUnitKeyRanking.
     */
    public Refreshable fetchQuestionList(String unit, int subject, ResponseListener listener) {
        GetUnitKeyRanking upTrainComboRequest = new GetUnitKeyRanking(listener);
        return upTrainComboRequest.getUnitKeyRanking(unit, subject);
    }

    /**
     * book and subject are passed, in that order, to GetBookKeyRanking.getBookKeyRanking.
     */
    public Refreshable fetchSubject(String book, int subject, ResponseListener listener) {
        GetBookKeyRanking bookRanking = new GetBookKeyRanking(listener);
        return bookRanking.getBookKeyRanking(book, subject);
    }

    /**
     * Uses the same protocol class as refreshRecite and hasReciteData; with c true, removeCache()
     * runs before requestAllTime.
     */
    public Refreshable loadTrainingInfo(boolean c, ResponseListener responseListener) {

        GetAllTimeProtocol data = new GetAllTimeProtocol(responseListener);
        if (c) {
            data.removeCache();
        }
        return data.requestAllTime(new RequestData());
    }

    /**
     * Built with a null listener and then given a GetAllTimeCallback, so a successful result is
     * stored through StorageManager instead of being returned to a caller.
     */
    public Refreshable refreshRecite() {
        GetAllTimeProtocol data = new GetAllTimeProtocol(null);
        data.setListener(new GetAllTimeCallback());
        return data.requestAllTime(new RequestData(true));
    }

    /**
     * str and token go to GetPermissionGroup.fetchPermissionGroup; no RequestData is built.
     */
    public Refreshable queryOrder(String str, String token, ResponseListener callback) {
        GetPermissionGroup getPermissionGroup = new GetPermissionGroup(callback);
        return getPermissionGroup.fetchPermissionGroup(str, token);
    }

    /**
     * Delegates to deliverCachedContent with the id; no RequestData is built.
     */
    public Refreshable fetchOrderDetail(String id, ResponseListener callback) {
        GetPermission getPermission = new GetPermission(callback);
        return getPermission.deliverCachedContent(id);
    }

    /**
     * The whole PlaceOrderRequest is handed to PlaceOrder.placeOrder.
     */
    public Refreshable placeOrder(PlaceOrderRequest orderRequest, ResponseListener callback) {
        PlaceOrder placeOrder = new PlaceOrder(callback);
        return placeOrder.placeOrder(orderRequest);
    }

    /**
     * CheckUpdateRequest.sendCheckUpdate takes no arguments, so no RequestData is built here.
     */
    public Refreshable fetchAppConfig(ResponseListener listener) {
        CheckUpdateRequest getUserInfo = new CheckUpdateRequest(listener);
        return getUserInfo.sendCheckUpdate();
    }

    /**
     * Both conditions must hold; && short-circuits, so the protocol object is built only after the
     * version test passes. For example, a stored version of 114 gives false at once, while 115
     * gives true only if hasCache() also does.
     */
    public boolean isEnglishApiUpToDate() {
       return UserDataManager.getInstance().getTipShown().getEnglishApiVersion() >= CommonUtil.parseIntOrDefault("115", Integer.MIN_VALUE) && new GetAllEnglishCoursesProtocol(null).hasCache();
    }

    /**
     * Same two-part test as isEnglishApiUpToDate, using the math version and
     * GetAllMathQuestionsRequest's cache.
     */
    public boolean isMathApiUpToDate() {
        return UserDataManager.getInstance().getTipShown().getMathApiVersion() >= CommonUtil.parseIntOrDefault("115", Integer.MIN_VALUE) && new GetAllMathQuestionsRequest(null).hasCache();
    }

    /**
     * Only checks for a cache; unlike the three is*UpToDate checks there is no version comparison.
     */
    public boolean hasReciteData() {
        return new GetAllTimeProtocol(null).hasCache();
    }

    /**
     * Calls UploadTrackProtocol.requestUploadTrack with a fresh RequestData.
     */
    public Refreshable fetchReciteStatus(ResponseListener listener) {
        UploadTrackProtocol uploadTrackProtocol = new UploadTrackProtocol(listener);
        return uploadTrackProtocol.requestUploadTrack(new RequestData());
    }

    /**
     * Same flow as the other c-flag loaders; with c true the GetAllChineseCoursesPacket cache is
     * cleared before request().
     */
    public Refreshable loadChineseInfo(boolean c, ResponseListener responseListener) {

        GetAllChineseCoursesPacket data = new GetAllChineseCoursesPacket(responseListener);
        if (c) {
            data.removeCache();
        }
        return data.request(new RequestData());
    }

    /**
     * Same two-part test as isEnglishApiUpToDate, using the Chinese version and
     * GetAllChineseCoursesPacket's cache.
     */
    public boolean isChineseApiUpToDate() {
        return UserDataManager.getInstance().getTipShown().getChineseApiVersion() >= CommonUtil.parseIntOrDefault("115", Integer.MIN_VALUE) && new GetAllChineseCoursesPacket(null).hasCache();
    }

    /**
     * The book row is passed after a fresh RequestData to
     * GetChineseCourseUnitsPacket.requestUnits.
     */
    public Refreshable uploadChineseBook(Table_chinese_book table_chinese_book, ResponseListener responseListener) {
        GetChineseCourseUnitsPacket data = new GetChineseCourseUnitsPacket(responseListener);
        return data.requestUnits(new RequestData(), table_chinese_book);
    }

    /**
     * The grade row goes to GetGradeChengyuUnitsPacket.requestChengyuUnits.
     */
    public Refreshable uploadChengyu(Table_grade_chengyu table_grade_chengyu, ResponseListener responseListener) {
        GetGradeChengyuUnitsPacket data = new GetGradeChengyuUnitsPacket(responseListener);
        return data.requestChengyuUnits(new RequestData(), table_grade_chengyu);
    }

    /**
     * The grade row goes to GetGradePoemUnitsPacket.requestPoemUnits.
     */
    public Refreshable uploadPoem(Table_grade_poem table_grade_poem, ResponseListener responseListener) {
        GetGradePoemUnitsPacket data = new GetGradePoemUnitsPacket(responseListener);
        return data.requestPoemUnits(new RequestData(), table_grade_poem);
    }

    /**
     * The unit, word list and the string empty go unchanged to uploadWords; an empty or null list
     * is not filtered here.
     */
    public Refreshable uploadChineseUnit(Table_chinese_unit table_chinese_unit, List<ChineseWord> list, String empty, ResponseListener responseListener) {
        UploadChineseCustomListenProtocol data = new UploadChineseCustomListenProtocol(responseListener);

        return data.uploadWords(new RequestData(), table_chinese_unit, list, empty);
    }

    /**
     * count, the unit, offset and pageSize keep their order after the leading RequestData in
     * requestListenList.
     */
    public Refreshable uploadChineseUnitPage(int count, Table_chinese_unit table_chinese_unit, int offset, int pageSize, ResponseListener responseListener) {
        GetChineseCustomListenListPacket data = new GetChineseCustomListenListPacket(responseListener);
        return data.requestListenList(new RequestData(), count, table_chinese_unit, offset, pageSize);
    }

    /**
     * The three values go to sendGetMarqueeList as they are; no RequestData is built.
     */
    public Refreshable fetchPagedList(int marqueeId, int i1, boolean b1, ResponseListener listener) {
        GetMarqueeList getMarqueeList = new GetMarqueeList(listener);
        return getMarqueeList.sendGetMarqueeList(marqueeId, i1, b1);
    }

    /**
     * Records a marquee click. A wait is shown for owner until the answer; the callback then runs
     * whatever the answer, so the marquee's page still opens when the record fails.
     */
    public Refreshable submitMarqueeRecord(Object owner, Long marqueeId, ActionListener callback) {
        // The clock is notified with owner before the request is sent, and MarqueeRecordCallback
        // gets the same owner.
        ClientContext.getInstance().getClock().notifyListeners(owner);
        SubmitMarqueeRecord submitMarqueeRecord = new SubmitMarqueeRecord(new MarqueeRecordCallback(owner, callback));
        return submitMarqueeRecord.sendMarqueeRecord(marqueeId, new RequestData());
    }

    /**
     * Returns the Refreshable of the foreground download; on the cached path the background
     * download is not returned, so callers cannot reach it through this value.
     */
    public Refreshable submitCustomListen(ChineseCustomListenBean chineseCustomListenBean, ResponseListener responseListener) {
        Refreshable refreshable;
        final DownloadChineseCustomListenPacket downloadChineseCustomListenPacket = new DownloadChineseCustomListenPacket(responseListener);
        // The bean is attached before hasCache() is called, so the check runs with this bean set.
        downloadChineseCustomListenPacket.setListenBean(chineseCustomListenBean);
        if (downloadChineseCustomListenPacket.hasCache()) {
            // serve the cached copy now and refresh it in the background
            BackgroundExecutor.post(new Runnable() {
                @Override
                public void run() {
                    downloadChineseCustomListenPacket.download(new RequestData(), chineseCustomListenBean);
                }
            });
            // The foreground call uses RequestData(true) and the background one RequestData();
            // nothing here orders which of the two finishes first.
            refreshable = downloadChineseCustomListenPacket.download(new RequestData(true), chineseCustomListenBean);
        } else {
            // With no cache there is a single download and nothing is posted to the background.
            refreshable = downloadChineseCustomListenPacket.download(new RequestData(), chineseCustomListenBean);
        }
        return refreshable;
    }

    /**
     * phone and program follow a fresh RequestData in
     * OpenTreasureBoxProtocol.requestOpenTreasureBox.
     */
    public Refreshable fetchListenResult(String phone, int program, ResponseListener responseListener) {

        OpenTreasureBoxProtocol data = new OpenTreasureBoxProtocol(responseListener);
        return data.requestOpenTreasureBox(new RequestData(), phone, program);
    }

    /**
     * Same null-listener pattern as refreshRecite: TreasureListVerifyCallback, given this client,
     * receives the result of a RequestData(true) request.
     */
    public Refreshable syncListenData() {
        GetAllTreasureListProtocol data = new GetAllTreasureListProtocol(null);
        data.setListener(new TreasureListVerifyCallback(this));

        return data.requestTreasureList(new RequestData(true));

    }

    /**
     * With c true the GetAllTreasureListProtocol cache is cleared before requestTreasureList.
     */
    public Refreshable loadListenData(boolean c, ResponseListener responseListener) {

        GetAllTreasureListProtocol data = new GetAllTreasureListProtocol(responseListener);
        if (c) {
            data.removeCache();
        }
        return data.requestTreasureList(new RequestData());
    }

    /**
     * Calls GetGlobalConfig.sendGetGlobalConfig with a fresh RequestData.
     */
    public Refreshable fetchSettings(ResponseListener listener) {
        GetGlobalConfig getGlobalConfig = new GetGlobalConfig(listener);
        return getGlobalConfig.sendGetGlobalConfig(new RequestData());
    }


    /**
     * skills, sort and grade go to SearchUserProtocol.searchUsers ahead of a fresh RequestData.
     */
    public Refreshable fetchProgress(String skills, int sort, int grade, ResponseListener listener) {
        SearchUserProtocol searchUser = new SearchUserProtocol(listener);
        return searchUser.searchUsers(skills, sort, grade, new RequestData());
    }

    /**
     * telphone and parentPhone go to AddFriendProtocol.sendAddFriend.
     */
    public Refreshable fetchMessage(long telphone, String parentPhone, ResponseListener listener) {
        AddFriendProtocol addFriend = new AddFriendProtocol(listener);
        return addFriend.sendAddFriend(telphone, parentPhone, new RequestData());
    }

    /**
     * Calls TestSvgRequest.send with a fresh RequestData.
     */
    public Refreshable fetchMathOverview(ResponseListener listener) {
        TestSvgRequest testSvgRequest = new TestSvgRequest(listener);
        return testSvgRequest.send(new RequestData());
    }

    /**
     * Calls GetAllMessagesProtocol.getAllMessages.
     */
    public Refreshable fetchNotice(ResponseListener listener) {
        GetAllMessagesProtocol getAllMessages = new GetAllMessagesProtocol(listener);
        return getAllMessages.getAllMessages(new RequestData());
    }

    /**
     * phone goes to ConfirmAddFriendProtocol.confirmAddFriend.
     */
    public Refreshable fetchMessageById(long phone, ResponseListener listener) {
        ConfirmAddFriendProtocol confirmAddFriend = new ConfirmAddFriendProtocol(listener);
        return confirmAddFriend.confirmAddFriend(phone, new RequestData());
    }

    /**
     * obtainPortraitItem, obtainTreasureItem and obtainItemByCode all send ObtainNewItemProtocol
     * and differ only in which ObtainNewItemRequest constructor builds the body; here it is the
     * portrait bean alone.
     */
    public Refreshable obtainPortraitItem(SimplePortraitBean i, ResponseListener listener) {

        ObtainNewItemProtocol data = new ObtainNewItemProtocol(listener);
        return data.requestObtainNewItem(new ObtainNewItemRequest(i));
    }

    /**
     * The portrait bean goes to ChoosePortraitProtocol.requestChoosePortrait after a fresh
     * RequestData.
     */
    public Refreshable submitPortrait(SimplePortraitBean simplePortraitBean, ResponseListener listener) {

        ChoosePortraitProtocol choosePortraitProtocol = new ChoosePortraitProtocol(listener);
        return choosePortraitProtocol.requestChoosePortrait(new RequestData(), simplePortraitBean);
    }

    /**
     * This variant builds the request from a treasure bean, a ComposeBean and a times count.
     */
    public Refreshable obtainTreasureItem(SimpleTreasureBean i, ComposeBean p, int times, ResponseListener listener) {

        ObtainNewItemProtocol data = new ObtainNewItemProtocol(listener);
        return data.requestObtainNewItem(new ObtainNewItemRequest(i, p, times));
    }

    /**
     * This variant builds the request from a code string and a times count.
     */
    public Refreshable obtainItemByCode(String code, int times, ResponseListener listener) {

        ObtainNewItemProtocol data = new ObtainNewItemProtocol(listener);
        return data.requestObtainNewItem(new ObtainNewItemRequest(code, times));
    }

    /**
     * starAmount and programId go to UseTreasureProtocol.requestUseTreasure.
     */
    public Refreshable fetchStarRecord(long starAmount, int programId, ResponseListener listener) {
        UseTreasureProtocol useTreasureProtocol = new UseTreasureProtocol(listener);
        return useTreasureProtocol.requestUseTreasure(new RequestData(), starAmount, programId);
    }

    /**
     * Only starAmount is sent, through UnuseTreasureProtocol.requestUnuseTreasure.
     */
    public Refreshable fetchRewardRecord(long starAmount, ResponseListener listener) {
        UnuseTreasureProtocol useTreasureProtocol = new UnuseTreasureProtocol(listener);
        return useTreasureProtocol.requestUnuseTreasure(new RequestData(), starAmount);
    }

    /**
     * The id list is passed as given, so how an empty list is handled is left to
     * GetSimpleUserInfosProtocol.
     */
    public Refreshable fetchByIds(List<Long> ids, ResponseListener listener) {
        GetSimpleUserInfosProtocol getSimpleUserInfosProtocol = new GetSimpleUserInfosProtocol(listener);
        return getSimpleUserInfosProtocol.getSimpleUserInfos(ids, new RequestData());
    }

    /**
     * The four values go to AddCommentRequest.addComment in the order received.
     */
    public Refreshable submitHomework(String taskName, long taskFrom, String taskList, String path, ResponseListener listener) {
        AddCommentRequest addCommentRequest = new AddCommentRequest(listener);
        return addCommentRequest.addComment(taskName, taskFrom, taskList, path, new RequestData());
    }

    /**
     * Uses the same AddCommentRequest class as submitHomework, through addGrammarComment instead.
     */
    public Refreshable submitGrammarPrize(EnglishGrammarBean grammarBean, String title, PrizeBean prizeBean, long recommendCount, ResponseListener listener) {
        AddCommentRequest addCommentRequest = new AddCommentRequest(listener);
        return addCommentRequest.addGrammarComment(grammarBean, title, prizeBean, recommendCount, new RequestData());
    }


    /**
     * nickName, avatarUrl, gender and province go to GetCommentListRequest.getCommentList.
     */
    public Refreshable submitAnswerRecord(String nickName, String avatarUrl, int gender, int province, ResponseListener listener) {
        GetCommentListRequest getAnswerStatsRequest = new GetCommentListRequest(listener);
        return getAnswerStatsRequest.getCommentList(nickName, avatarUrl, gender, province, new RequestData());
    }

    /**
     * The bean and the two ints i and j go to getEnglishGrammarCommentList in that order.
     */
    public Refreshable submitGrammarResult(EnglishGrammarBean grammarBean, int i, int j, ResponseListener responseListener) {
        GetEnglishGrammarCommentListRequest upTrainComboRequest = new GetEnglishGrammarCommentListRequest(responseListener);
        return upTrainComboRequest.getEnglishGrammarCommentList(grammarBean, i, j, new RequestData());
    }

    /**
     * Calls getCommentDetailByKeys with traceId first, while submitRecordByName calls
     * getCommentDetail with orgCode first; keep the orders apart when editing either method.
     */
    public Refreshable submitRecord(long traceId, String orgCode, String traceType, ResponseListener listener) {
        GetCommentDetailRequest getAnswerDetailRequest = new GetCommentDetailRequest(listener);
        return getAnswerDetailRequest.getCommentDetailByKeys(traceId, orgCode, traceType, new RequestData());
    }

    /**
     * orgCode and traceId go to GetCommentDetailRequest.getCommentDetail.
     */
    public Refreshable submitRecordByName(String orgCode, long traceId, ResponseListener listener) {
        GetCommentDetailRequest getAnswerDetailRequest = new GetCommentDetailRequest(listener);
        return getAnswerDetailRequest.getCommentDetail(orgCode, traceId, new RequestData());
    }

    /**
     * requestMallPermissionGroups takes no arguments, so no RequestData is built.
     */
    public Refreshable fetchPayInfo(ResponseListener listener) {
        GetMallPermissionGroup getPermissionList = new GetMallPermissionGroup(listener);

        return getPermissionList.requestMallPermissionGroups();
    }

    /**
     * The bean and coin go to PrizeCustomListenProtocol.requestPrizeCustomListen.
     */
    public Refreshable submitListenRecord(ChineseCustomListenBean chineseCustomListenBean, long coin, ResponseListener listener) {
        PrizeCustomListenProtocol prizeCustomListenProtocol = new PrizeCustomListenProtocol(listener);
        return prizeCustomListenProtocol.requestPrizeCustomListen(chineseCustomListenBean, coin);
    }

    /**
     * Calls uploadInviteChanceUsage with a fresh RequestData.
     */
    public Refreshable fetchRankList(ResponseListener listener) {
        UploadInviteFriendChanceUsageProtocol uploadInviteFriendChanceUsageProtocol = new UploadInviteFriendChanceUsageProtocol(listener);
        return uploadInviteFriendChanceUsageProtocol.uploadInviteChanceUsage(new RequestData());
    }

    /**
     * The bean goes to resaveCustomListen after a fresh RequestData.
     */
    public Refreshable uploadCustomListen(ChineseCustomListenBean chineseCustomListenBean, ResponseListener listener) {
        ResaveChineseCustomListenProtocol resaveChineseCustomListenProtocol = new ResaveChineseCustomListenProtocol(listener);
        return resaveChineseCustomListenProtocol.resaveCustomListen(new RequestData(), chineseCustomListenBean);
    }

    /**
     * Passes a null ProgressListener to the three-argument form.
     */
    public void checkLoginThen(Object owner, ActionListener callback) {
        checkLoginThen(owner, callback, null);
    }

    /**
     * The callback is wrapped in a MathCheckTask, which also gets this client, the progress
     * listener and owner, and checkLogin runs it as its action.
     */
    public void checkLoginThen( Object owner, ActionListener callback, ProgressListener progressListener) {
        checkLogin(owner, new MathCheckTask(this, progressListener, owner, callback));
    }

    /**
     * Passes a null ProgressListener to the three-argument form.
     */
    public void checkLoginThenSync(Object owner, ActionListener callback) {
        checkLoginThenSync(owner, callback, null);
    }

    /**
     * Same as checkLoginThen but with an EnglishCheckTask wrapper.
     */
    public void checkLoginThenSync( Object owner, ActionListener callback, ProgressListener progressListener) {
        checkLogin(owner, new EnglishCheckTask(this, progressListener, owner, callback));
    }

    /**
     * Passes a null ProgressListener to the three-argument form.
     */
    public void checkLoginThenLoad(Object owner, ActionListener callback) {
        checkLoginThenLoad(owner, callback, null);
    }

    /**
     * Same as checkLoginThen but with a ChineseCheckTask wrapper.
     */
    public void checkLoginThenLoad( Object owner, ActionListener callback, ProgressListener progressListener) {
        checkLogin(owner, new ChineseCheckTask(this, progressListener, owner, callback));
    }

    /**
     * A null actionListener is allowed: the logged-in path skips it, and the other path passes it
     * on to LoginCheckCallback as it is.
     */
    public void checkLogin(final Object owner, final ActionListener actionListener) {
        // A logged-in session runs the action synchronously on the caller's thread, with no
        // tracking, clock notice or network call.
        if (UserSession.getInstance().isLoggedIn()) {
            if(actionListener != null) {
                actionListener.execute();
            }
        }else{
            // Tracking and the clock notice come before fetchSystemConfig, so they happen even if
            // the DeviceLogin request later fails.
            TrackManager.getInstance().trackDeviceInfo("checkLogin begin");
            ClientContext.getInstance().getClock().notifyListeners(owner);
            fetchSystemConfig(new LoginCheckCallback(this, owner, actionListener));
        }

    }

    /**
     * The vocabulary book row goes to GetGrammarUnitsProtocol.fetchUnits after a fresh
     * RequestData.
     */
    public Refreshable downloadGrammarVocabulary(Table_english_grammar_vocabulary_book grammarTikuUnitTable, ResponseListener listener) {
        GetGrammarUnitsProtocol courseUnitsPacket = new GetGrammarUnitsProtocol(listener);
        return courseUnitsPacket.fetchUnits(new RequestData(), grammarTikuUnitTable);
    }

    /**
     * The tiku book row goes to GetChineseTikuUnitsPacket.requestTikuUnits.
     */
    public Refreshable downloadChineseTiku(Table_chinese_tiku_book chineseTikuUnitTable, ResponseListener listener) {
        GetChineseTikuUnitsPacket courseUnitsPacket = new GetChineseTikuUnitsPacket(listener);
        return courseUnitsPacket.requestTikuUnits(new RequestData(), chineseTikuUnitTable);
    }

    /**
     * The tiku book row goes to GetMathTikuUnitsRequest.requestUnits.
     */
    public Refreshable downloadMathTiku(Table_math_tiku_book  table_math_tiku_book, ResponseListener listener) {
        GetMathTikuUnitsRequest getMathTikuUnitsRequest = new GetMathTikuUnitsRequest(listener);
        return getMathTikuUnitsRequest.requestUnits(new RequestData(), table_math_tiku_book);
    }

    /**
     * The recite row goes to UploadRecite.sendUploadCitiao after a fresh RequestData.
     */
    public Refreshable uploadRecite(Table_user_recite table_user_recite, ResponseListener listener) {
        UploadRecite uploadReciteRequest = new UploadRecite(listener);
        return uploadReciteRequest.sendUploadCitiao(new RequestData(), table_user_recite);
    }


    /**
     * pageIndex, pageSize, orderId and the filter bean go to getOnlineQuestions in that order.
     */
    public Refreshable fetchFilteredList(int pageIndex, int pageSize, int orderId, FilterBean typeBean, ResponseListener listener) {
        GetOnlineQuestionsRequest getOnlineQuestionsRequest = new GetOnlineQuestionsRequest(listener);
        return getOnlineQuestionsRequest.getOnlineQuestions(pageIndex, pageSize, orderId, typeBean, new RequestData());
    }

    /**
     * Only pageIndex and pageSize are sent, through getOnlineQuestionsConfirm.
     */
    public Refreshable fetchPage(int pageIndex, int pageSize, ResponseListener listener) {
        GetOnlineQuestionsConfirmRequest getOnlineQuestionsConfirmRequest = new GetOnlineQuestionsConfirmRequest(listener);
        return getOnlineQuestionsConfirmRequest.getOnlineQuestionsConfirm(pageIndex, pageSize, new RequestData());
    }

    /**
     * Takes the same arguments as submitReply but sends ConfirmCommentRequest.confirmComment.
     */
    public Refreshable submitComment(CommentData commentData, CommentBean commentBean, ResponseListener listener) {
        ConfirmCommentRequest confirmCommentRequest = new ConfirmCommentRequest(listener);
        return confirmCommentRequest.confirmComment(commentData, commentBean, new RequestData());
    }

    /**
     * tikuable and answer go to ReportQuestionError.sendReportQuestionError; no RequestData is
     * built.
     */
    public Refreshable submitTikuAnswer(Tikuable tikuable, String answer, ResponseListener listener) {
        ReportQuestionError reportVersion = new ReportQuestionError(listener);
        return reportVersion.sendReportQuestionError(tikuable,answer);
    }

    /**
     * newsType and messageType go to GetQuestionErrorListRequest.getQuestionErrorList.
     */
    public Refreshable fetchCommentList(int newsType, int messageType, ResponseListener listener) {
        GetQuestionErrorListRequest getQuestionErrorListRequest = new GetQuestionErrorListRequest(listener);
        return getQuestionErrorListRequest.getQuestionErrorList(newsType, messageType, new RequestData());
    }

    /**
     * The error bean goes to ConfirmQuestionErrorRequest.confirmQuestionError.
     */
    public Refreshable reportQuestionError(QuestionErrorBean errorBean, ResponseListener listener) {
        ConfirmQuestionErrorRequest confirmQuestionErrorRequest = new ConfirmQuestionErrorRequest(listener);
        return confirmQuestionErrorRequest.confirmQuestionError(errorBean, new RequestData());
    }

    /**
     * The DownloadBean goes to DownloadWordProtocol.downloadWord.
     */
    public Refreshable downloadResource(DownloadBean downloadBean, ResponseListener listener) {
        DownloadWordProtocol fetchResourceRequest = new DownloadWordProtocol(listener);
        return fetchResourceRequest.downloadWord(downloadBean, new RequestData());
    }

    /**
     * Same arguments as submitComment, sent through DeleteCommentRequest.deleteComment.
     */
    public Refreshable submitReply(CommentData commentData, CommentBean commentBean, ResponseListener listener) {
        DeleteCommentRequest confirmCommentRequest = new DeleteCommentRequest(listener);
        return confirmCommentRequest.deleteComment(commentData, commentBean,  new RequestData());
    }

    /**
     * phone goes to AddToBlackProtocol.addToBlacklist.
     */
    public Refreshable fetchDetail(long phone, ResponseListener listener) {
        AddToBlackProtocol addToBlackProtocol = new AddToBlackProtocol(listener);
        return addToBlackProtocol.addToBlacklist( phone, new RequestData());
    }

    /**
     * code goes to WeixinLogin.sendWeixinLogin.
     */
    public Refreshable fetchByCode(String code, ResponseListener listener) {
        WeixinLogin login = new WeixinLogin(listener);
        return login.sendWeixinLogin(code, new RequestData());
    }

    /**
     * Calls BindParentProtocol.requestBindParent with a fresh RequestData.
     */
    public Refreshable fetchBanner(ResponseListener listener) {
        BindParentProtocol bindParentProtocol = new BindParentProtocol(listener);
        return bindParentProtocol.requestBindParent(new RequestData());
    }

    public void syncWithProgress(Object owner, Object obj, ActionListener actionListener) {
        // clockTag is resolved once and shared by QuestionBankUpdateTask and
        // MathTikuUpdateListener, so the task and the percentage messages address the same clock
        // target.
        final Object clockTag = ClientContext.getInstance().getClock().resolveValue( owner, obj,true);
        // Goes through checkLoginThen, so the task is wrapped in a MathCheckTask and runs only
        // after the login check.
        checkLoginThen(owner, new QuestionBankUpdateTask(this, owner, clockTag, actionListener), new MathTikuUpdateListener(owner, clockTag));
    }

    /**
     * Returns the protocol object, not a Refreshable; requestTeachOutline's own return value is
     * dropped. b is passed straight into RequestData(b).
     */
    public TeachOutlineProtocol prepareRequest(final String homeworkId, boolean b, ResponseListener listener) {

        TeachOutlineProtocol bannerRequest = new TeachOutlineProtocol(listener);
        bannerRequest.requestTeachOutline(new RequestData(b), homeworkId);

        return bannerRequest;
    }

    /**
     * Takes a ProgressListener rather than a ResponseListener; homeworkId and path follow a fresh
     * RequestData.
     */
    public Refreshable fetchSubmitResult(final String homeworkId, String path, ProgressListener progressListener) {
        UploadHomeworkProtocol uploadHomeworkProtocol = new UploadHomeworkProtocol(progressListener);
        return uploadHomeworkProtocol.submitHomework(new RequestData(), homeworkId, path);
    }

    /**
     * All four values go to submitTikuRead with the ProgressListener; no RequestData is built.
     */
    public Refreshable fetchTikuRead(TikuReadBean submitBean, PathUrlBean pathUrlBean, String path, String murl, ProgressListener progressListener) {
        UploadTikuReadProtocol uploadHomeworkProtocol = new UploadTikuReadProtocol(progressListener);
        return uploadHomeworkProtocol.submitTikuRead(submitBean, pathUrlBean, path, murl);
    }

    /**
     * str goes to DeleteTikuReadProtocol.deliverCachedContent.
     */
    public Refreshable fetchNoticeDetail(String str, ProgressListener progressListener) {
        DeleteTikuReadProtocol deleteTikuReadProtocol = new DeleteTikuReadProtocol(progressListener);
        return deleteTikuReadProtocol.deliverCachedContent(str);
    }

    /**
     * organId and cls go to GetTikuReadProtocol.requestTikuRead.
     */
    public Refreshable fetchNoticeList(long organId, String cls, ResponseListener listener) {
        GetTikuReadProtocol getTikuReadProtocol = new GetTikuReadProtocol(listener);
        return getTikuReadProtocol.requestTikuRead(organId, cls);
    }

    /**
     * The protocol takes organId before newOnly, the reverse of this method's parameters.
     */
    public Refreshable fetchHomeworkList(boolean newOnly, long organId, ResponseListener listener) {
        ReportHomework getHomeworkListProtocol = new ReportHomework(listener);
        return getHomeworkListProtocol.reportHomework(new RequestData(), organId, newOnly);
    }

    /**
     * The module bean goes to SaveHomeworkModule.saveHomeworkModule.
     */
    public Refreshable submitHomeworkModule(HomeworkModuleBean homeworkModuleBean, ResponseListener listener) {
        SaveHomeworkModule saveHomeworkModule = new SaveHomeworkModule(listener);
        return saveHomeworkModule.saveHomeworkModule(homeworkModuleBean, new RequestData());
    }

    /**
     * Calls UploadMissionBonusProtocol.uploadMissionBonus with a fresh RequestData.
     */
    public Refreshable fetchBookList(ResponseListener listener) {
        UploadMissionBonusProtocol uploadHomeworkModuleProtocol = new UploadMissionBonusProtocol(listener);
        return uploadHomeworkModuleProtocol.uploadMissionBonus(new RequestData());
    }

    /**
     * studentId goes to UnbindParentProtocol.unbindParent.
     */
    public Refreshable fetchByKey(String studentId, ResponseListener listener) {
        UnbindParentProtocol unbindParentProtocol = new UnbindParentProtocol(listener);

        return unbindParentProtocol.unbindParent(studentId, new RequestData());
    }

    /**
     * The id list goes to GetMultiPermissions.fetchPermissions; no RequestData is built.
     */
    public Refreshable queryOrdersByIds(List<String> ids, ResponseListener listener) {
        GetMultiPermissions getMultiPermissions = new GetMultiPermissions(listener);
        return getMultiPermissions.fetchPermissions(ids);
    }

    /**
     * The message rows go to replyParentForHomework as given; no RequestData is built.
     */
    public Refreshable uploadMessages(List<Table_message> list, ResponseListener listener) {
        ReplyParentForHomeworkRequest replyParentForHomeworkRequest = new ReplyParentForHomeworkRequest(listener);
        return replyParentForHomeworkRequest.replyParentForHomework(list);
    }
}
