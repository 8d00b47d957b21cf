/*
 * Fetches basic user info for a list of user IDs from "/user/getsimpleuserinfos" and saves the
 * returned list through the user-info DAO. A request for exactly one user who is already stored
 * locally, with a recent stored row, is answered without a network call. In that case it packs
 * error 1999 and finishes at once.
 */
package com.talrivan.corefeature.education.protocol.http.user;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetSimpleUserInfosProtocol extends EducationHttpProtocolPacket {
    @Override
    protected String readCache() {
        return "/user/getsimpleuserinfos";
    }

    public GetSimpleUserInfosProtocol(ResponseListener listener) {
        super(listener);
    }

    public Refreshable getSimpleUserInfos(List<Long> uids, RequestData requestData){
        // Lists of two or more IDs, empty lists and a single null ID always go to the server.
        if(!CommonUtil.isEmptyObject(uids) && uids.size() == 1 && uids.get(0) != null){
            Table_userinfo userinfo = StorageManager.getInstance().userInfoDao().findByUid(uids.get(0));
            if(userinfo != null){
                // a single user fetched within the last hour is not requested again
                if (System.currentTimeMillis() - userinfo.getCreatetime() < 3600000L){
                    this.packErrorResponse(1999, "请求频繁");
                    this.finish();
                    // The caller receives the already finished future carrying the packed error
                    // instead of a new request.
                    return this.cancellableFuture;
                }
            }
        }
        Map<String, Object> body = new HashMap<>();
        body.put("uids", uids);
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
            // A failed reply leaves the stored user rows unchanged.
            StorageManager.getInstance().userInfoDao().saveUserInfos(responseData.getBody().getList());
        }
    }
}
