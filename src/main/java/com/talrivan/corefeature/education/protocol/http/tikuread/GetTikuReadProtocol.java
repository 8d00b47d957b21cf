/*
 * Fetches a TikuRead record for a cursor id and key, and calls save() on the returned TikuReadBean
 * when the request succeeds. requestTikuRead builds its own empty RequestData, so callers pass no
 * request options. onResult is empty, so results reach no EducationEventListener from here.
 */
package com.talrivan.corefeature.education.protocol.http.tikuread;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;

import java.util.HashMap;

public class GetTikuReadProtocol extends EducationHttpProtocolPacket {

    public GetTikuReadProtocol(ResponseListener listener) {
        super(listener);
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GeneralResponseData();
    }

    @Override
    protected String readCache() {
        return "/plan/gettikuread";
    }

    public Refreshable requestTikuRead(long cursorid, String key) {
        HashMap<String, Object> params = new HashMap<>();
        // Both values go into the parameter map unchanged. A null key is kept as a null map value.
        params.put("cursorid", cursorid);
        params.put("key", key);
        Refreshable refreshable = executeRequest(new RequestData(), params);
        return refreshable;
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GeneralResponseData generalResponseData = (EducationResponse.GeneralResponseData) getResponseData();
        // A failed operation, a missing body or a missing bean each skips save(). save() runs only
        // when all three checks pass.
        if (generalResponseData.isOperationSuccessful()
                && generalResponseData.getBody() != null
                && generalResponseData.getBody().getTikuReadBean() != null) {
            generalResponseData.getBody().getTikuReadBean().save();
        }
    }

    @Override
    protected void onResult(EducationEventListener educationEventListener) {
    }
}
