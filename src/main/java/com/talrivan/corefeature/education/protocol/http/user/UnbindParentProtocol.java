/*
 * Unbinds a parent identified by an openid via "/user/unbindparent" and stores the parent list the
 * server returns. The reply is parsed as GetParentsResponseData. On success, onResponseReady
 * writes that list into the user config kept by UserDataManager.
 */
package com.talrivan.corefeature.education.protocol.http.user;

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
import java.util.Map;

/**
 * 按微信openid解绑家长
 */
public class UnbindParentProtocol extends EducationHttpProtocolPacket {
    @Override
    protected String readCache() {
        return "/user/unbindparent";
    }

    public UnbindParentProtocol(ResponseListener listener) {
        super(listener);
    }

    public Refreshable unbindParent(String openId, RequestData requestData){
        Map<String, Object> body = new HashMap<>();
        // The argument is sent under the all-lowercase key "openid".
        body.put("openid", openId);
        return executeRequest(requestData, body);
    }

    @Override
    protected void onResult(EducationEventListener listener) {

    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetParentsResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetParentsResponseData responseData = (EducationResponse.GetParentsResponseData)getResponseData();
        if(responseData.isOperationSuccessful()){
            UserConfig userConfig = UserDataManager.getInstance().getUserConfig();
            // With no config stored yet, a new UserConfig is created so the parent list can still
            // be saved; in that case it holds only the parents.
            if(userConfig == null){
                userConfig = new UserConfig();
            }
            // The returned list replaces the stored parents outright rather than one entry being
            // removed, so the local list becomes whatever the server sent back.
            userConfig.setParents(responseData.getBody().getList());
            UserDataManager.getInstance().setUserConfig(userConfig);
        }
    }
}
