/*
 * Sends the nickname and remarks from an UpdateUserRequest, which also serves as the request data.
 * Listeners receive the reply as LoginResponseData through onLoginNickname. This class stores
 * nothing from the response itself.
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

public class UpdateUser extends EducationHttpProtocolPacket {

    @Override
    protected String readCache(){
        return "/updateUser";
    }

    public UpdateUser(ResponseListener l){
        super(l);
    }

    public Refreshable sendUpdateUser(UpdateUserRequest updateUserRequest) {
        //构造请求参数
        Map map = new HashMap();
        map.put("nickname",updateUserRequest.getNickname());
        map.put("remarks",updateUserRequest.getRemarks());

        // The request object is reused as the RequestData, so whatever it carries beyond these two
        // fields travels with it.
        Refreshable r = executeRequest(updateUserRequest, map);

        return r;
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if(listener!=null){
            listener.onLoginNickname((EducationResponse.LoginResponseData)getResponseData());
        }
    }

    @Override
    protected ResponseData createResponseData() {
        // The response type matches the login packets, which is what lets the cast in onResult
        // hold.
        return new EducationResponse.LoginResponseData();
    }

}
