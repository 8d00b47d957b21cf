/*
 * Sends a device login request with no added parameters. Because it goes through LoginBase, a
 * successful reply saves the session, applies the login data and dispatches the follow-up tasks.
 * Listeners are notified through onLogin.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;

import java.util.HashMap;
import java.util.Map;

public class DeviceLogin extends LoginBase {

    @Override
    protected String readCache(){
        return "/deviceLogin";
    }

    public DeviceLogin(ResponseListener l){
        super(l);
    }

    public Refreshable sendDeviceLogin(RequestData requestData) {
        //构造请求参数
        Map map = new HashMap();

        // The parameter map stays empty, so anything the request carries must already be in
        // requestData.
        Refreshable r = executeRequest(requestData, map);
        return r;
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        // A null listener is skipped. The cast holds because LoginBase.createResponseData builds a
        // LoginResponseData.
        if(listener!=null){
            listener.onLogin((EducationResponse.LoginResponseData)getResponseData());
        }
    }

}
