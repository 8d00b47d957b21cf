/*
 * Requests a teaching outline for one key, sending the key as pk along with the cached version
 * number. The key is kept in outlineKey so that getCacheKey gives each outline its own cache
 * entry. onResult is empty.
 */
package com.talrivan.corefeature.education.protocol.http.teachoutline;

import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.talrivan.corefeature.education.event.EducationEventListener;
import com.talrivan.corefeature.education.protocol.http.EducationHttpPacket;

import java.util.HashMap;

public class TeachOutlineProtocol extends EducationHttpPacket {

    @Override
    protected String readCache() {
        return "/teach/getteachoutline";
    }

    public TeachOutlineProtocol(ResponseListener responseListener) {
        super(responseListener);
    }

    public Refreshable requestTeachOutline(RequestData requestData, String key) {
        // Set before executeRequest so that getCacheKey sees this request's key.
        outlineKey = key;
        HashMap<String, Object> params = new HashMap<>();
        params.put("versionNo", getCachedVersion());
        params.put("pk", key);
        Refreshable refreshable = executeRequest(requestData, params);
        return refreshable;
    }

    String outlineKey;

    @Override
    protected String getCacheKey() {
        // With URL U and key "k1", the cache key is "U|k1". A null key gives "U|null" through
        // string concatenation.
        return getUrl() + "|" + outlineKey;
    }

    @Override
    protected ResponseData createResponseData() {
        return new EducationResponse.GetTeachOutlineResponseData();
    }

    @Override
    protected void onResult(EducationEventListener listener) {
    }
}
