/*
 * Fetches the current user's info using the LoginBase response type. It overrides onResponseReady
 * so that a successful reply only reapplies the login data, with no session save and no
 * LoginSuccessTask. Listeners are notified through onLoginFinished.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;

import java.util.HashMap;
import java.util.Map;

public class GetUserInfo extends LoginBase {

    @Override
    protected String readCache(){
        return "/getUserInfo";
    }

    public GetUserInfo(ResponseListener l){
        super(l);
    }

    public Refreshable sendGetUserInfo(RequestData requestData) {
        //构造请求参数
        Map map = new HashMap();

        Refreshable r = executeRequest(requestData, map);
        return r;
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if(listener!=null){
            listener.onLoginFinished((EducationResponse.LoginResponseData)getResponseData());
        }
    }

    @Override
    protected void onResponseReady(){
        EducationResponse.LoginResponseData loginResponseData = (EducationResponse.LoginResponseData)getResponseData();
        if(loginResponseData.isOperationSuccessful()) {
            applyLoginData(loginResponseData);
        }
    }

}
