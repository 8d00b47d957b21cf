/*
 * Fetches the current user's parent list and stores it in the shared user configuration.
 * requestBindParent sends an empty parameter map. The reply is parsed into the
 * GetParentsResponseData built by createResponseData, and onResponseReady copies its list into
 * UserDataManager. onResult is empty, so this class makes no EducationEventListener callback.
 */
package com.talrivan.corefeature.education.protocol.http.bindparent;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.UserConfig;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;

public class BindParentProtocol extends EducationHttpProtocolPacket {

    @Override
    protected String readCache() {
        return "/socket/bindparent";
    }

    public BindParentProtocol(ResponseListener responseListener) {
        super(responseListener);
    }

    public Refreshable requestBindParent(RequestData requestData) {
        HashMap<String, Object> params = new HashMap<>();
        Refreshable refreshable = executeRequest(requestData, params);
        return refreshable;
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetParentsResponseData();
    }

    @Override
    protected void onResponseReady() {
        // The cast holds only because createResponseData builds a GetParentsResponseData. Changing
        // one without the other fails here with a ClassCastException.
        EducationResponse.GetParentsResponseData responseData = (EducationResponse.GetParentsResponseData) getResponseData();
        if (responseData.isOperationSuccessful()) {
            UserConfig userConfig = UserDataManager.getInstance().getUserConfig();
            // When no config is stored, a fresh UserConfig is created so the parent list is still
            // kept. That new config then holds only the parents.
            if (userConfig == null) {
                userConfig = new UserConfig();
            }
            userConfig.setParents(responseData.getBody().getList());
            UserDataManager.getInstance().setUserConfig(userConfig);
        }
    }

    @Override
    protected void onResult(EducationEventListener educationEventListener) {

    }

    @Override
    protected int getHttpMethod() {
        return 120000;
    }
}
