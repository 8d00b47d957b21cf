/*
 * Base for the login-style packets. It fixes the response type to LoginResponseData. When a
 * successful response is ready, it runs saveLoginSession, then applyLoginData, then dispatches
 * LoginSuccessTask. applyLoginData copies body fields into UserSession, UserDataManager and
 * HomeworkPlanManager, then dispatches LoginFriendsTask to store the friend infos. Subclasses can
 * override onResponseReady and still call applyLoginData on its own, as GetUserInfo does.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.client.UserSession;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

public abstract  class LoginBase extends EducationHttpProtocolPacket{


    public LoginBase(ResponseListener l) {
        super(l);
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.LoginResponseData();
    }

    /**
     * getBody() is used without a null check. Each field is passed to its setter as returned,
     * nulls included. Only the base URL and the homework module are guarded.
     */
    protected void applyLoginData(EducationResponse.LoginResponseData loginResponseData){
        TrackManager.getInstance().trackDeviceInfo("LoginResponseProtocolPacket - > response success:"+ getResponseData().getContent()+"<br/>");
        // 记录用户名
        UserSession.getInstance().setDisplayName(loginResponseData.getBody().getNickname());
        UserSession.getInstance().setAgreePrivacy(loginResponseData.getBody().getAgreePrivacy());
        UserDataManager.getInstance().setUserId(loginResponseData.getBody().getDeviceId());
        UserDataManager.getInstance().setStudyMode(loginResponseData.getBody().getIsAppleAdmin());
        UserDataManager.getInstance().setToken(loginResponseData.getBody().getRemarks());
        // Only the base URL call is guarded. setGlobalConfig further down still receives the
        // config even when it is null.
        if(loginResponseData.getBody().getGlobalConfig()!=null){
            UserDataManager.getInstance().setBaseUrl(loginResponseData.getBody().getGlobalConfig().getBaseUrl());
        }
        UserDataManager.getInstance().setCups(loginResponseData.getBody().getCupBeans());
        UserDataManager.getInstance().setMissionBonuses(loginResponseData.getBody().getMissionBonusBeans());
        UserDataManager.getInstance().setPageTimes(loginResponseData.getBody().getPermission());
        UserDataManager.getInstance().setPageCounts(loginResponseData.getBody().getPermissiongroup());
        UserDataManager.getInstance().setGlobalConfig(loginResponseData.getBody().getGlobalConfig());
        UserDataManager.getInstance().setUserConfig(loginResponseData.getBody().getUserConfig());
        UserDataManager.getInstance().setUserInfo(loginResponseData.getBody().getUserInfo());
        UserDataManager.getInstance().setAchievements(loginResponseData.getBody().getAchievemenets());
        UserDataManager.getInstance().setFriends(loginResponseData.getBody().getFriends());
        // The module is saved only when both the user config and its homework module are present.
        if(loginResponseData.getBody().getUserConfig()!=null && loginResponseData.getBody().getUserConfig().getHomeworkModule()!=null) {
            HomeworkPlanManager.getInstance().saveModule(loginResponseData.getBody().getUserConfig().getHomeworkModule());
        }
        // The friend infos are stored through the dispatcher instead of inline, and the task keeps
        // the same response object.
        DispatchFacade.dispatch(new LoginFriendsTask(this,loginResponseData));
    }

    @Override
    protected  void onResponseReady(){
        EducationResponse.LoginResponseData loginResponseData = (EducationResponse.LoginResponseData )getResponseData();
        // A failed response changes no session or user data state.
        if(loginResponseData.isOperationSuccessful()) {
            // The session is saved first. Its loadCache call therefore runs before applyLoginData,
            // and the response values are written over whatever the cache loaded.
            this.saveLoginSession(loginResponseData);

            applyLoginData(loginResponseData);

            DispatchFacade.dispatch(new LoginSuccessTask(this));

        }
    }

    /**
     * 保存用户登录信息
     */
    private void saveLoginSession(EducationResponse.LoginResponseData loginResponseData) {
        // uid becomes a String by concatenating it with an empty string. The third argument is
        // passed as null and the last as true.
        UserSession.getInstance().login(loginResponseData.getBody().getUsername(), loginResponseData.getBody().getNickname(), null, loginResponseData.getBody().getToken(), loginResponseData.getBody().getUid()+"", true);

        UserDataManager.getInstance().loadCache();
    }

}
