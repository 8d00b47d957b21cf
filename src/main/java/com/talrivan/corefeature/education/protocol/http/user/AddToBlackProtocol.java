/*
 * Asks the server to add one user ID to the blacklist via "/user/addtoblack". The body holds only
 * the uid and nothing is stored locally. onResult is empty, so callers learn the result only from
 * the ResponseListener passed to the constructor.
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
 * 添加到黑名单
 */
public class AddToBlackProtocol extends EducationHttpProtocolPacket {
    @Override
    protected String readCache() {
        return "/user/addtoblack";
    }

    public AddToBlackProtocol(ResponseListener listener) {
        super(listener);
    }

    public Refreshable addToBlacklist(long uid, RequestData requestData) {
          Map<String, Object> body = new HashMap<>();
          body.put("uid", uid);
          return executeRequest(requestData, body);
    }

    @Override
    protected void onResult(EducationEventListener listener) {

    }
 }
