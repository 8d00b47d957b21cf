/*
 * Requests the full take-time list and sends the cached version number with it. When the response
 * reports a cache update and has a body, onResponseReady writes the list into the time store
 * through StorageManager. onResult is empty.
 */
package com.talrivan.corefeature.education.protocol.http.statics;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;

public class GetAllTimeProtocol extends EducationHttpPacket {

    @Override
    protected String readCache() {
        return "/statics/getTime";
    }

    public GetAllTimeProtocol(ResponseListener responseListener) {
        super(responseListener);
    }

    public Refreshable requestAllTime(RequestData requestData) {
        HashMap<String, Object> params = new HashMap<>();
        // getCachedVersion comes from EducationHttpPacket, and it is the only parameter sent.
        params.put("versionNo", getCachedVersion());
        Refreshable refreshable = executeRequest(requestData, params);
        return refreshable;
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetAllTimeResponseData responseData = (EducationResponse.GetAllTimeResponseData) getResponseData();
        // If isUrlCacheUpdate is false, the stored take times are left untouched. A null body is
        // skipped, so getList is never called on it.
        if (responseData.isUrlCacheUpdate() && responseData.getBody() != null) {
            StorageManager.getInstance().getTimeStore().saveTakeTimes(responseData.getBody().getList());

        }
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetAllTimeResponseData();
    }

    @Override
    protected void onResult(EducationEventListener educationEventListener) {

    }
}
