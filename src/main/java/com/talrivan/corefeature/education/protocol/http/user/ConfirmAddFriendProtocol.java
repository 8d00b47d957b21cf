/*
 * Confirms a pending friend request, identified by a cursor ID, at "/user/confirmAddfriend" and
 * then syncs local state from the reply. The reply is parsed as MessageConfirmResponseData.
 * onResponseReady replaces the friend list held by UserDataManager with the returned one and saves
 * the returned message through the message DAO.
 */
package com.talrivan.corefeature.education.protocol.http.user;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加好友确认,后台拉回最新的MessageBean
 */
public class ConfirmAddFriendProtocol extends EducationHttpProtocolPacket {
    @Override
    protected String readCache() {
        return "/user/confirmAddfriend";
    }

    public ConfirmAddFriendProtocol(ResponseListener listener) {
        super(listener);
    }

    /**
     * The cursor ID is sent under the all-lowercase key "cursorid".
     */
    public Refreshable confirmAddFriend(long cursorId, RequestData requestData){
        Map<String, Object> body = new HashMap<>();
        body.put("cursorid", cursorId);
        return executeRequest(requestData, body);
    }

    @Override
    protected void onResult(EducationEventListener listener) {

    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.MessageConfirmResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.MessageConfirmResponseData responseData = (EducationResponse.MessageConfirmResponseData)getResponseData();
        // Error code 2003 takes the same path as success, so both the friend list and the message
        // are written for it too; the friend list is replaced, not merged.
        if(responseData.isOperationSuccessful() || responseData.getErrorCode() == 2003){
            UserDataManager.getInstance().setFriends(responseData.getBody().getFriend());
            StorageManager.getInstance().messageDao().saveMessage(responseData.getBody().getMessage());
        }
    }
}
