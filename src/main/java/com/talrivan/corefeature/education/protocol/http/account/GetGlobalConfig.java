/*
 * Fetches the global configuration with no extra parameters and stores the returned config in
 * UserDataManager once the response is ready. onResult is empty, so no listener is called back.
 * Callers see the result only through the shared UserDataManager state.
 */
package com.talrivan.corefeature.education.protocol.http.account;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class GetGlobalConfig extends EducationHttpProtocolPacket {

    @Override
    protected String readCache(){
        return "/getglobalconfig";
    }

    public GetGlobalConfig(ResponseListener l){
        super(l);
    }
    public Refreshable sendGetGlobalConfig(RequestData requestData) {
        //构造请求参数
        Map map = new HashMap();
        Refreshable r = executeRequest(requestData, map);
        return r;
    }

    @Override
    protected void onResult(EducationEventListener listener) {
    }

    @Override
    protected ResponseData createResponseData() {
        // This choice of response type is what makes the cast in onResponseReady hold.
        return new EducationResponse.GetGlobalConfigResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetGlobalConfigResponseData gd=(EducationResponse.GetGlobalConfigResponseData)getResponseData();
        // Both the body and its config are checked first. A reply without them leaves the
        // previously stored global config in UserDataManager unchanged.
        if(gd.getBody()!=null && gd.getBody().getGlobalConfig()!=null){
            UserDataManager.getInstance().setGlobalConfig(gd.getBody().getGlobalConfig());
        }
    }
}
