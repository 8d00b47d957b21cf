/*
 * Searches users by the pk value at "/user/searchuser", one page at a time, and caches every user
 * in a successful reply through the user-info DAO. It reuses the same UserInfosResponseData type
 * as the simple user-info lookup, so both fill the same local store. onResult is empty, so callers
 * read the results through their ResponseListener.
 */
package com.talrivan.corefeature.education.protocol.http.user;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class SearchUserProtocol extends EducationHttpProtocolPacket {
    @Override
    protected String readCache() {
        return "/user/searchuser";
    }

    public SearchUserProtocol(ResponseListener listener) {
        super(listener);
    }

    /**
     * pageIndex and pageSize are sent unchecked, so their range is whatever the caller passes.
     */
    public Refreshable searchUsers(String pk, int pageIndex, int pageSize, RequestData requestData){
        Map<String, Object> body = new HashMap<>();
        body.put("pk", pk);
        body.put("pageIndex", pageIndex);
        body.put("pageSize", pageSize);
        return executeRequest(requestData, body);
    }

    @Override
    protected void onResult(EducationEventListener listener) {

    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.UserInfosResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.UserInfosResponseData responseData = (EducationResponse.UserInfosResponseData)getResponseData();
        if(responseData.isOperationSuccessful()){
            // Each page's results are saved as they arrive, so paging through a search keeps
            // adding users to the local store.
            StorageManager.getInstance().userInfoDao().saveUserInfos(responseData.getBody().getList());
        }
    }
}
