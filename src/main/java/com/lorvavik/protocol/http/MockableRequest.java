/*
 * Entry point for concrete requests. executeRequest serves a local mock file on DEV and BETA
 * builds when the request names one, and otherwise hands off to the cache-or-network dispatch of
 * CachedRequest. The cache key is the request url and the duration defaults to zero.
 */
package com.lorvavik.protocol.http;

import com.lorvavik.client.AppConfig;
import com.lorvavik.client.context.ClientContext;
import com.lorvavik.datamodel.enumerate.APILevel;
import com.lorvavik.datamodel.request.RequestData;
import com.lorvavik.event.Refreshable;
import com.lorvavik.event.ResponseListener;
import com.lorvavik.util.CommonUtil;

import java.util.Map;

public abstract class MockableRequest<T> extends CachedRequest<T> {

    public MockableRequest(ResponseListener listener) {
        super(listener);
    }

    protected Refreshable executeRequest(RequestData request, Map<String, Object> payload) {
        if (request == null) {
            // A null request is treated as a default RequestData, so the mock and from-cache
            // checks run on its default values.
            request = new RequestData();
        }

        // Mock files are only served on DEV and BETA
        if (CommonUtil.isValid(request.getMockFilename())
                && (AppConfig.getApiLevel() == APILevel.DEV || AppConfig.getApiLevel() == APILevel.BETA)) {
            String mockContent = ClientContext.getInstance().getNetwork().readFile(request.getMockFilename());

            if (CommonUtil.isValid(mockContent)) {
                // Mock content goes through deliverCached, so it is parsed as a cached response
                // and never written into the url cache.
                return deliverCached(mockContent);
            }
        }

        return dispatchRequest(request, payload);
    }

    @Override
    protected String getCacheKey() {
        return getUrl();
    }

    @Override
    protected long getCacheDuration() {
        // Zero makes the cache layer pass false for its maxAge > 0 flag.
        return 0;
    }
}
