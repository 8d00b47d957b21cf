/*
 * Fetches the ranking for one unit. getUnitKeyRanking sends the unit key and a ranking type with a
 * fresh RequestData, and the reply is parsed as GetUnitKeyRankingResponseData. On success
 * onResponseReady caches the user's own rank under the unit key returned in the body, and onResult
 * passes the response to the listener's onUnitKeyRanking when one is set. Unlike the book ranking,
 * it copies no unit keys and updates no book time.
 */
package com.talrivan.corefeature.education.protocol.http.ranking;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.event.Refreshable;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpProtocolPacket;
import com.talrivan.corefeature.education.storage.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class GetUnitKeyRanking extends EducationHttpProtocolPacket {
    public GetUnitKeyRanking(ResponseListener listener) {
        super(listener);
    }

    public Refreshable getUnitKeyRanking(String unitKey, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("unitKey", unitKey);
        map.put("type", type);

        RequestData requestData = new RequestData();
        return this.executeRequest(requestData, map);
    }

    @Override
    protected String readCache() {
        return "/cup/getUnitKeyRanking";
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetUnitKeyRankingResponseData();
    }

    @Override
    protected void onResult(EducationEventListener listener) {
        if (listener != null) {
            listener.onUnitKeyRanking((EducationResponse.GetUnitKeyRankingResponseData) getResponseData());
        }
    }

    @Override
    protected void onResponseReady() {
        EducationResponse.GetUnitKeyRankingResponseData data = (EducationResponse.GetUnitKeyRankingResponseData) getResponseData();
        if (data.isOperationSuccessful()) {
            // The cache key comes from the response body, not from the unitKey argument of the
            // request, and myRank is saved without a null check.
            StorageManager.getInstance().getRankingCache().saveUnitRanking(data.getBody().getUnitKey(), data.getBody().getMyRank());
        }
    }

}
