/*
 * Sends a RegisterBean under the single key register through the LoginBase flow. A successful
 * reply is therefore handled like a login: the session is saved, the login data applied and the
 * follow-up tasks dispatched. Listeners receive the response through onLoginFailed.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.bean.RegisterBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;

import java.util.HashMap;
import java.util.Map;

public class Register extends LoginBase {

    @Override
    protected String readCache(){
        return "/register";
    }

    public Register(ResponseListener l){
        super(l);
    }

    public Refreshable sendRegister(RegisterBean registerBean) {
        //构造请求参数
        Map map = new HashMap();
        // The whole bean goes in as one value, not as separate fields.
        map.put("register",registerBean);

        // A fresh default RequestData is built, so the caller cannot supply one.
        RequestData requestData = new RequestData();

        Refreshable r = executeRequest(requestData, map);
        return r;
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if(listener!=null){
            listener.onLoginFailed((EducationResponse.LoginResponseData)getResponseData());
        }
    }

}
