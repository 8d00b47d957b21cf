/*
 * Sends a treasure id and, on success, replaces the cached user info with the one returned. The
 * reply is parsed into NewUserInfoResponseData, and onResponseReady hands its user info to
 * UserDataManager. onResult passes the typed response to the listener's onNewUserInfoFailed.
 */
package com.talrivan.corefeature.education.protocol.http.treasure;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;

public class UnuseTreasureProtocol extends EducationHttpProtocolPacket {

    @Override
    protected String readCache() {
        return "/treasure/unusetreasure";
    }

    public UnuseTreasureProtocol(ResponseListener responseListener) {
        super(responseListener);
    }

    public Refreshable requestUnuseTreasure(RequestData requestData, long tid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tid", tid);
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
        // A failed operation or a missing body leaves the stored user info unchanged.
        if (responseData.isOperationSuccessful() && responseData.getBody() != null) {
            UserDataManager.getInstance().setUserInfo(responseData.getBody().getUserInfo());
        }
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if (listener != null) {
            // onNewUserInfoFailed is called for any outcome, success included. A null listener is
            // skipped, and the cast depends on createResponseData.
            listener.onNewUserInfoFailed((EducationResponse.NewUserInfoResponseData) getResponseData());
        }
    }
}
