/*
 * Loads the treasure and portrait lists, sending the cached version number, and keeps both in
 * MemCacheManager. When the server reports a cache update, onResponseReady stores both lists.
 * onResult forwards the typed response to the listener's onTreasureList.
 */
package com.talrivan.corefeature.education.protocol.http.treasure;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.protocol.http.EducationHttpPacket;

import java.util.HashMap;

public class GetAllTreasureListProtocol extends EducationHttpPacket {

    @Override
    protected String readCache() {
        return "/treasure/getalltreasurelist";
    }

    public GetAllTreasureListProtocol(ResponseListener responseListener) {
        super(responseListener);
    }

    public Refreshable requestTreasureList(RequestData requestData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("versionNo", getCachedVersion());
        Refreshable refreshable = executeRequest(requestData, params);
        return refreshable;
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetAllTreasureListResponseData();
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetAllTreasureListResponseData responseData = (EducationResponse.GetAllTreasureListResponseData) getResponseData();
        // If isUrlCacheUpdate is false or the body is null, both cached lists keep their previous
        // values. Otherwise treasures and portraits are updated together.
        if (responseData.isUrlCacheUpdate() && responseData.getBody() != null) {
            MemCacheManager.getInstance().setTreasures(responseData.getBody().getList());
            MemCacheManager.getInstance().setPortraits(responseData.getBody().getPortraitList());
        }
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if (listener != null) {
            // The cast relies on createResponseData building a GetAllTreasureListResponseData. A
            // null listener is skipped.
            listener.onTreasureList((EducationResponse.GetAllTreasureListResponseData) getResponseData());
        }
    }
}
