/*
 * Sends a friend request for a user ID, with a reason, to "/user/addfriend" through
 * executeRequest. It declares no response type or response handling of its own, and onResult
 * ignores the event listener, so the outcome reaches callers only through the ResponseListener.
 */
package com.talrivan.corefeature.education.protocol.http.user;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加好友发出请求
 */
public class AddFriendProtocol extends EducationHttpProtocolPacket {
    @Override
    protected String readCache() {
        return "/user/addfriend";
    }

    public AddFriendProtocol(ResponseListener listener) {
        super(listener);
    }

    /**
     * uid is autoboxed to a Long in the body map; reason is put in as given, including null.
     */
    public Refreshable sendAddFriend(long uid, String reason, RequestData requestData){
        Map<String, Object> body = new HashMap<>();
        body.put("uid", uid);
        body.put("reason", reason);
        return executeRequest(requestData, body);
    }
    @Override
    protected void onResult(EducationEventListener listener) {

    }
}
