/*
 * Reacts to session and account events. It stores login details into UserSession and
 * UserDataManager, applies order permissions and tracks page timing. When the current token is
 * rejected, it logs out and restarts a device login. The static initServerData starts the subject
 * data loads. Events it does not override fall through to EducationEventAdapter's empty bodies.
 */
package com.talrivan.corefeature.education.event;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.WeixinLoginResponseBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.TrackManager;

public class SessionEventHandler extends EducationEventAdapter {

    /**
     * Each load is passed false and a null callback; training info is loaded only when no recite
     * data is present yet.
     */
    public static void initServerData() {
        TrackManager.getInstance().trackDeviceInfo("<br/>initServerData: " + System.currentTimeMillis() + "");
        EducationClient.getInstance().loadEnglishTikuInfo(false, null);
        EducationClient.getInstance().loadChineseInfo(false, null);
        EducationClient.getInstance().loadMathTikuInfo(false, null);
        EducationClient.getInstance().loadListenData(false, null);
        if (!EducationClient.getInstance().hasReciteData()) {
            EducationClient.getInstance().loadTrainingInfo(false, null);
        }
    }

    @Override
    public void onLogin(EducationResponse.LoginResponseData loginResponseData) {
        if(loginResponseData.isOperationSuccessful()){
        }

    }

    @Override
    public void onLoginError(EducationResponse.LoginResponseData loginResponseData) {
        if(loginResponseData.isOperationSuccessful()){

        }
    }

    @Override
    public void onLoginFailed(EducationResponse.LoginResponseData loginResponseData) {
        if(loginResponseData.isOperationSuccessful()){

        }
    }

    private void requestDeviceLogin(){
        UserDataManager.getInstance().loadCache();

        DispatchFacade.dispatch(new DeviceLoginTask(this));
    }

    /**
     * The result depends only on the user stage check. It is false once, when a logged-in user who
     * is not the current user is still at stage 0, and that call also moves the stage to 1;
     * otherwise it is true. Example: stage 0 gives false and the stage becomes 1, so a repeat call
     * gives true.
     */
    @Override
    public boolean handleMessage(String token) {
        boolean rc = true;
        // Runs before the logout below, so it sees the session while still logged in.
        if (UserSession.getInstance().isLoggedIn() && !UserDataManager.getInstance().isCurrentUser()) {
            boolean firstStage = UserDataManager.getInstance().getUserStage() == 0;
            if (firstStage) {
                UserDataManager.getInstance().setUserStage(1);
                rc = false;
            }
        }

        TrackManager.getInstance().trackDeviceInfo("<br/>token invalid: isLogin = " + UserSession.getInstance().isLoggedIn() + " / request token is " + token + " / current token is " + UserSession.getInstance().getToken());
        // Logs out only if the rejected token equals the session's current token, so a failure
        // reported for an older token leaves the newer session alone; null or empty tokens never
        // log out.
        if (UserSession.getInstance().isLoggedIn() && !CommonUtil.isEmptyObject(token) && token.equals(UserSession.getInstance().getToken())) {
            TrackManager.getInstance().trackDeviceInfo("<br/>logout and requestdevicelogin");
            UserSession.getInstance().logout();
            // After logout, cached user data is reloaded and a DeviceLoginTask is queued, then
            // system and app config are fetched again.
            requestDeviceLogin();
            EducationClient.getInstance().fetchSystemConfig(null);
            EducationClient.getInstance().fetchAppConfig(null);
        }

        return rc;
    }

    @Override
    public void onLoginNickname(EducationResponse.LoginResponseData r) {
        if(r.isOperationSuccessful()){
            UserSession.getInstance().setDisplayName(r.getBody().getNickname());
            // The response's remarks field is stored as the UserDataManager token, separately from
            // UserSession.
            UserDataManager.getInstance().setToken(r.getBody().getRemarks());
        }
    }

    @Override
    public void onLoginAgreement(EducationResponse.LoginResponseData r) {
        if(r.isOperationSuccessful()){
            UserSession.getInstance().setUsername(r.getBody().getUsername());
            // The same username also becomes the last input username.
            UserSession.getInstance().setLastInputUsername(r.getBody().getUsername());
            UserSession.getInstance().setAgreePrivacy(r.getBody().getAgreePrivacy());
        }
    }

    @Override
    public void onPlaceOrder(EducationResponse.PlaceOrderResponseData r) {
        // Each permission field is applied only when CommonUtil.isValid accepts it, so an order
        // lacking one keeps the earlier value.
        if(r.isOperationSuccessful() && r.getBody()!=null){
            if(CommonUtil.isValid(r.getBody().getPermission())){
                UserDataManager.getInstance().setPageTimes(r.getBody().getPermission());
            }
            if(CommonUtil.isValid(r.getBody().getPermissionGroup())){
                UserDataManager.getInstance().setPageCounts(r.getBody().getPermissionGroup());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // super runs first; start records the current time as the page switch, and onStop passes
        // -1.
        TrackManager.getInstance().switchPage(System.currentTimeMillis());
    }

    @Override
    public void onStop() {
        super.onStop();
        TrackManager.getInstance().switchPage(-1);
    }

    @Override
    public void onAllEnglishCourses(EducationResponse.GetAllEnglishCoursedResponseData r) {
    }

    @Override
    public void onAllChineseCourses(EducationResponse.GetAllChineseCourseResponseData r) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onPause3() {

    }

    @Override
    public void onResume3() {

    }

    @Override
    public void onWeixinLogin(WeixinLoginResponseBean n) {
        // Only error codes -2 and -4 act, each removing its own key from the client clock; any
        // other code is ignored.
        switch (n.getErrCode()) {
            case -2: {
                ClientContext.getInstance().getClock().removeKey("用户取消了");
                break;
            }
            case -4: {
                ClientContext.getInstance().getClock().removeKey("用户拒绝了");
                break;
            }
            default: {

            }
        }
    }

    @Override
    public void onAllCupsCalculated() {
        System.out.println("alex onCaculateAllCupsFinish");
        // The done count is snapshotted under dayStartPlus(0) before train state is reloaded.
        HomeworkPlanManager.getInstance().snapshotDoneCount(CommonUtil.dayStartPlus(0));
        //Plan 相关
        HomeworkPlanManager.getInstance().reloadTrainState();
    }
}
