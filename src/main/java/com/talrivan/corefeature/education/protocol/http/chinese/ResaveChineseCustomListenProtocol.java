/*
 * Sends a request carrying only the primary key of a custom Chinese listening bean. If the
 * response reports success, it adds the school field to the user's recent keywords.
 * resaveCustomListen builds the body and passes it to executeRequest. createResponseData supplies
 * the response object that onResponseReady later reads.
 */
package com.talrivan.corefeature.education.protocol.http.chinese;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

public class ResaveChineseCustomListenProtocol extends EducationHttpProtocolPacket {

    String school;

    public ResaveChineseCustomListenProtocol(ResponseListener container) {
        super(container);

    }

    @Override
    protected String readCache() {
        // Fixed path string for this protocol; it differs from the upload protocol's path only in
        // its last segment.
        return "/upload/resavechinesecustomlisten";
    }


    /**
     * Only the bean's pk goes into the body; no other bean field is sent. The returned Refreshable
     * is whatever executeRequest gives back.
     */
    public Refreshable resaveCustomListen(RequestData requestData, ChineseCustomListenBean chineseCustomListenBean) {

        Map<String, Object> requestBody = new HashMap<>();

        requestBody.put("pk", chineseCustomListenBean.getPk());

        return executeRequest(requestData, requestBody);
    }

    @Override
    protected ResponseData createResponseData() {
        // Uses the same response type as UploadChineseCustomListenProtocol, so the results of both
        // can be read alike.
        return new EducationResponse.UploadChineseCustomListenResponseData();
    }


    @Override
    protected void onResponseReady() {
        // Only a successful operation triggers the keyword save; a failed one leaves the recent
        // keyword list untouched.
        if (getResponseData().isOperationSuccessful()) {
            //保存历史记录
            UserDataManager.getInstance().addRecentKeyword(school);
        }
    }

    @Override
    protected void onResult(EducationEventListener listener) {

    }


}
