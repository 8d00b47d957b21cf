/*
 * Sends a username and an encoded password. On success, LoginBase saves the session, applies the
 * login data and dispatches the follow-up tasks. Listeners receive the LoginResponseData through
 * onLoginError.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.client.crypto.CryptoHelper;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;

import java.util.HashMap;
import java.util.Map;

public class Login extends LoginBase {

    @Override
    protected String readCache(){
        return "/login";
    }

    public Login(ResponseListener l){
        super(l);
    }

    public Refreshable sendLogin(String username, String password) {
        //构造请求参数
        Map map = new HashMap();
        map.put("username", username);
        // The password goes through CryptoHelper.encodeText before it enters the map, so sendLogin
        // never puts the plain text into the parameters.
        map.put("password", CryptoHelper.encodeText(password));

        // A default RequestData is built here, so the caller cannot supply one.
        RequestData requestData = new RequestData();
        

        Refreshable r = executeRequest(requestData, map);
        return r;
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if(listener!=null){
            listener.onLoginError((EducationResponse.LoginResponseData)getResponseData());
        }
    }

}
