/*
 * Sends an item request built from an ObtainNewItemRequest and, on success, updates both the user
 * info and the cups held by UserDataManager. The same request object is passed to executeRequest
 * as the request data and also supplies the six parameters. The reply is parsed into
 * NewUserInfoResponseData, and onResult hands it to the listener's onNewUserInfo.
 */
package com.talrivan.corefeature.education.protocol.http.treasure;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.request.ObtainNewItemRequest;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;

public class ObtainNewItemProtocol extends EducationHttpProtocolPacket {

    @Override
    protected String readCache() {
        return "/treasure/obtainnewitem";
    }

    public ObtainNewItemProtocol(ResponseListener responseListener) {
        super(responseListener);
    }

    public Refreshable requestObtainNewItem(ObtainNewItemRequest request) {
        HashMap<String, Object> params = new HashMap<>();
        // Each getter's value is copied as it is, so a null field of the request is sent as a null
        // parameter value.
        params.put("portrait", request.getPortrait());
        params.put("inTreasure", request.getInTreasure());
        params.put("compose", request.getCompose());
        params.put("composeAll", request.getComposeAll());
        params.put("unitKey", request.getUnitKey());
        params.put("index", request.getIndex());
        Refreshable refreshable = executeRequest(request, params);
        return refreshable;
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.NewUserInfoResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.NewUserInfoResponseData responseData = (EducationResponse.NewUserInfoResponseData) getResponseData();
        if (responseData.isOperationSuccessful() && responseData.getBody() != null) {
            // User info and cups are set together, and only on a successful reply with a body. A
            // failure leaves both as they were.
            UserDataManager.getInstance().setUserInfo(responseData.getBody().getUserInfo());
            UserDataManager.getInstance().setCups(responseData.getBody().getCupBeans());
        }
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        // A null listener is skipped. The cast depends on createResponseData building a
        // NewUserInfoResponseData.
        if (listener != null) {
            listener.onNewUserInfo((EducationResponse.NewUserInfoResponseData) getResponseData());
        }
    }
}
