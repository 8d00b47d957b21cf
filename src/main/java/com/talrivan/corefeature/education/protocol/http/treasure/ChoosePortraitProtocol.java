/*
 * Sends a portrait's pid to the server and, on success, replaces the cached user info with the one
 * returned. The reply is parsed into NewUserInfoResponseData, and onResponseReady hands its user
 * info to UserDataManager. onResult is empty, so this class makes no EducationEventListener
 * callback.
 */
package com.talrivan.corefeature.education.protocol.http.treasure;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.SimplePortraitBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;

public class ChoosePortraitProtocol extends EducationHttpProtocolPacket {

    @Override
    protected String readCache() {
        return "/treasure/chooseportrait";
    }

    public ChoosePortraitProtocol(ResponseListener responseListener) {
        super(responseListener);
    }

    public Refreshable requestChoosePortrait(RequestData requestData, SimplePortraitBean portraitBean) {
        HashMap<String, Object> params = new HashMap<>();
        // portraitBean must not be null, and only its pid is read.
        params.put("pid", portraitBean.getPid());
        Refreshable refreshable = executeRequest(requestData, params);
        return refreshable;
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.NewUserInfoResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.NewUserInfoResponseData responseData = (EducationResponse.NewUserInfoResponseData) getResponseData();
        // The user info is replaced only when the operation succeeded and a body is present. A
        // null userInfo inside that body is still passed to setUserInfo.
        if (responseData.isOperationSuccessful() && responseData.getBody() != null) {
            UserDataManager.getInstance().setUserInfo(responseData.getBody().getUserInfo());
        }
    }

    @Override
    protected void onResult(EducationEventListener listener) {

    }
}
