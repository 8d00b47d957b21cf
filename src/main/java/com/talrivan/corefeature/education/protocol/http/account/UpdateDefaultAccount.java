/*
 * Sends the default username and password taken from an UpdateUserRequest. Listeners receive the
 * reply as LoginResponseData through onLoginAgreement. No onResponseReady is defined here, so this
 * class applies nothing from the response to UserSession or UserDataManager.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.request.UpdateUserRequest;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class UpdateDefaultAccount extends EducationHttpProtocolPacket {

    @Override
    protected String readCache(){
        return "/updateDefaultUserAccount";
    }

    public UpdateDefaultAccount(ResponseListener l){
        super(l);
    }

    public Refreshable sendUpdateDefaultAccount(UpdateUserRequest updateUserRequest) {
        //构造请求参数
        Map map = new HashMap();
        map.put("defaultUsername",updateUserRequest.getDefaultUsername());
        map.put("defaultPassword",updateUserRequest.getDefaultPassword());

        // The UpdateUserRequest itself is passed as the request data, so the same object supplies
        // both the parameters above and the RequestData.
        Refreshable r = executeRequest(updateUserRequest, map);

        return r;
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if(listener!=null){
            listener.onLoginAgreement((EducationResponse.LoginResponseData)getResponseData());
        }
    }

    @Override
    protected ResponseData createResponseData() {
        // LoginResponseData is used so that the cast in onResult holds.
        return new EducationResponse.LoginResponseData();
    }

}
